/*
 * Runs the chance radar while the screen is resumed. search sends matchFriend with the cached
 * longitude and latitude, an empty string for either one that is unknown. A reply that carries
 * info.userInfo ends the search, and any other reply schedules mSearchRunnable on mHandler after
 * RETRY_MILLIS. mSearching gates the loop: onResume sets it, onPause and onMatched clear it, and
 * both search and the callback check it. On a match the friend is stored through FriendDAO and
 * shown, and tapping the avatar opens ChatActivity with that friend.
 */
package com.lorvelix.components.chance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.chance.db.dao.FriendDAO;
import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.network.http.data.ChanceRequestData;
import com.lorvelix.components.chance.network.http.data.response.MatchFriendResponse;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.group.LocationCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

/**
 * The chance radar: searches for a stranger nearby (api/radar2/v2/talk?match), asking again every
 * few seconds until the server pairs this user with someone; the match is kept as a chance friend.
 */
public class SearchFriendsActivity extends QDActivity {
    /**
     * Wait in milliseconds between a reply without a match and the next request; the next request
     * is sent only after a reply, so this loop never overlaps its own requests.
     */
    static final long RETRY_MILLIS = 3000;

    TextView mStatusText;
    TextView mNickText;
    ImageView mAvatarView;
    /**
     * Non-null once a match is made; onResume then starts no new search.
     */
    Friend mMatched;
    private boolean mSearching;
    /**
     * One request object is reused for every poll.
     */
    private final ChanceRequestData mRequestData = new ChanceRequestData();

    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            search();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chance_search_friends);
        mStatusText = (TextView) findViewById(R.id.tv_radar_status);
        mNickText = (TextView) findViewById(R.id.tv_match_nick);
        mAvatarView = (ImageView) findViewById(R.id.iv_match_avatar);
        // The user's own default picture stands in until a match arrives.
        mAvatarView.setImageResource(ChanceUtil.getMyDefaultDrawId());
        TCAgent.onEvent(this, "radar_run");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a loop only when there is no match and none is running, so returning to the
        // screen after a match does not search again.
        if (mMatched == null && !mSearching) {
            mSearching = true;
            mStatusText.setText(R.string.chance_radar_searching);
            search();
        }
    }

    @Override
    protected void onPause() {
        mSearching = false;
        // Drops a pending retry. A reply already on its way still arrives; with mSearching false
        // it schedules nothing, but a reply that carries a match still calls onMatched.
        mHandler.removeCallbacks(mSearchRunnable);
        super.onPause();
    }

    final void search() {
        // A runnable that fires after onPause sends no request.
        if (!mSearching) {
            return;
        }
        LocationCache location = LocationCache.getInstance();
        mRequestData.matchFriend(location.longitude != null ? String.valueOf(location.longitude) : "",
                location.latitude != null ? String.valueOf(location.latitude) : "",
                new UICallBack<MatchFriendResponse>() {
                    @Override
                    public void onUICallBack(MatchFriendResponse response) {
                        // Only a reply with both info and info.userInfo counts as a match;
                        // anything else, a null reply included, waits RETRY_MILLIS and asks again
                        // while searching.
                        if (response != null && response.info != null && response.info.userInfo != null) {
                            onMatched(Friend.fromMatchInfo(response.info));
                        } else if (mSearching) {
                            mHandler.postDelayed(mSearchRunnable, RETRY_MILLIS);
                        }
                    }
                });
    }

    final void onMatched(Friend friend) {
        mSearching = false;
        mMatched = friend;
        // The match is stored as a chance friend before it is shown.
        FriendDAO.getInstance().saveOrUpdate(friend);
        mStatusText.setText(R.string.chance_radar_matched);
        mNickText.setText(friend.nick_name);
        // The gender's default picture is shown while ImageLoader fetches the avatar into the same
        // view.
        mAvatarView.setImageResource(ChanceUtil.getDefaultDrawId(friend.gender, false));
        ImageLoader.getInstance().displayImage(friend.avatar, mAvatarView);
        // tapping the stranger opens the chat with them
        mAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChatActivity reads the friend from EXTRA_FRIEND.
                startActivity(new Intent(SearchFriendsActivity.this, ChatActivity.class)
                        .putExtra(ChatActivity.EXTRA_FRIEND, mMatched).putExtra(ChatActivity.EXTRA_TYPE, ChatActivity.TYPE_FROM_FRIEND));
            }
        });
    }
}
