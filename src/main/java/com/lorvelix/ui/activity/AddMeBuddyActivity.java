/*
 * Lists the people who added the current user. onCreate sets up the list and starts
 * FansListLoadTask; onLoadDone then requests one page of fans from maxId through FansManager.
 * showFansResult passes a result to FansMergeTask. FansListAdapter draws each fan's nickname and
 * avatar, and an add button whose label and enabled state follow is_relation; approving goes
 * through UserManager.approveBuddy.
 */
package com.lorvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.group.FansManager;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.FansResult;
import com.lorvelix.network.http.data.result.FansResult.FansInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Who added me: the fans list, first from the cache, then from the server. A tap on a fan's
 * button approves the fan as a buddy.
 */
public class AddMeBuddyActivity extends QDActivity {

    static final String CACHE_KEY = "add_me_fans";
    static String fansCacheKey = CACHE_KEY;
    static final int maxFansCount = 100;
    /**
     * Sent as the page size in onLoadDone's request.
     */
    static final int fansPageSize = 20;

    FansResult fansResult;
    FansResult cachedFans;
    boolean hasFans;
    /**
     * The paging cursor sent in onLoadDone; as an int field it is 0 until something assigns it.
     */
    int maxId;
    List<FansInfo> filteredFans = new ArrayList<FansInfo>();
    FansListAdapter adapter;
    /**
     * After onCreate, adapter and fansAdapter refer to the same FansListAdapter.
     */
    FansListAdapter fansAdapter;
    View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddMeBuddyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_me_buddy);
        findViewById(R.id.actionbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        emptyView = findViewById(R.id.empty_view);
        adapter = new FansListAdapter(this);
        fansAdapter = adapter;
        listView.setAdapter(adapter);
        // Row taps go to AddMeBuddyItemClickListener; the add button in each row gets its own
        // listener in getView.
        listView.setOnItemClickListener(new AddMeBuddyItemClickListener(this));
        // The load runs off the main thread, so the list starts empty.
        new FansListLoadTask(this).start();
    }

    /**
     * After the cache is read: asks the server for the fans after the cached cursor.
     */
    void onLoadDone(boolean hasFans) {
        // Keeps fansResult as it stands when the cache read ends, before any server result is
        // merged.
        cachedFans = fansResult;
        // Asks for fansPageSize (20) fans of the current user, starting at maxId, so getCurUser()
        // must not be null here; hasFans is passed through to AddMeFansCallback.
        FansManager.getInstance().getFansList(CurrentUserHolder.getCurUser().jid, maxId, fansPageSize,
                new AddMeFansCallback(this, hasFans));
    }

    static void showFansResult(AddMeBuddyActivity activity, FansResult result) {
        // Merging runs off the main thread through FansMergeTask.
        new FansMergeTask(activity, result).start();
    }

    class FansListAdapter extends BaseAdapter {
        final AddMeBuddyActivity activity;
        List<FansInfo> items = new ArrayList<FansInfo>();

        FansListAdapter(AddMeBuddyActivity activity) {
            this.activity = activity;
        }

        void setData(List<FansInfo> list) {
            // Copies the list, so later changes to the caller's list are not drawn until the next
            // setData; list must not be null.
            items = new ArrayList<FansInfo>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across setData calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old contents, so every field is set again below on each
            // bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.fans_list_item, parent, false);
            }
            FansInfo info = items.get(position);
            ((TextView) convertView.findViewById(R.id.nick)).setText(info.nickname);
            AvatarLoader.loadAvatar((ImageView) convertView.findViewById(R.id.avatar), null, info.avatar);
            TextView relationView = (TextView) convertView.findViewById(R.id.btn_add);
            // is_relation 2 means the fan is already added: the button is disabled and shows the
            // second label. Any other value leaves it enabled.
            setButtonState(info.is_relation != 2, relationView);
            // A new listener is set on every bind, because a recycled row may now show a different
            // fan.
            relationView.setOnClickListener(new FansRelationClickListener(this, info));
            return convertView;
        }

        /**
         * Approves the fan: both then list each other.
         */
        void updateRelation(FansInfo info) {
            // After the approve call, every row with the same jid takes info's is_relation, so
            // duplicate rows of one fan change together. item.jid must not be null, and the list
            // is not redrawn here.
            UserManager.getInstance().approveBuddy(info.jid, info.nickname, null);
            for (FansInfo item : items) {
                if (item.jid.equals(info.jid)) {
                    item.is_relation = info.is_relation;
                }
            }
        }

        void updateRelationView(TextView view) {
            // Squeezes the button to 90% width in 100 ms; BounceAnimListener receives the
            // animator's events along with the view.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f).setDuration(100);
            animator.addListener(new BounceAnimListener(this, view));
            animator.start();
        }

        void setButtonState(boolean enabled, TextView view) {
            view.setEnabled(enabled);
            view.setText(enabled ? "添加" : "已添加");
        }
    }
}
