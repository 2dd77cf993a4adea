/*
 * onResume starts LoadStoryUsersTask unless a load is already marked as running. An adapter
 * observer rebuilds the stories list from storyUsers whenever the rows change. finish reports
 * RESULT_OK to the caller of start when rows changed or a story was opened, and starts
 * ClearOldStoryTask before closing.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryGreyList;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.StoryAdapter;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Friends' recent stories, one row per friend, from the story notices kept on this device
 * (StoryMsgEngine). A tap plays the friend's latest story; a long press offers to hide that
 * friend's stories (the grey list). Stories older than the notices keep are cleared on the way out.
 */
public class AllFriendStoryActivity extends QDActivity implements View.OnClickListener {

    static final String TAG = AllFriendStoryActivity.class.getSimpleName();

    StoryAdapter adapter;
    /**
     * The friends the grid shows, in row order; collectStories builds stories index by index from
     * this list.
     */
    final List<StoryUserInfo> storyUsers = new ArrayList<>();
    final List<StoryUserInfo> loadedStoryUsers = new ArrayList<>();
    /**
     * The latest story of each row's friend, in row order.
     */
    final ArrayList<StoryInfo> stories = new ArrayList<>();
    /**
     * Set before LoadStoryUsersTask starts, so a second onResume while it is true does not start
     * another load.
     */
    boolean isLoading;
    /**
     * Either this flag or storyOpened being true makes finish hand RESULT_OK back to the caller.
     */
    boolean dataChanged;
    boolean storyOpened;
    Dialog menuDialog;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AllFriendStoryActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_friend_story);
        findViewById(R.id.iv_left).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_story);
        // The grid has three friends per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new StoryAdapter(this, storyUsers);
        adapter.setOnItemClickListener(new StoryItemClickListener(this));
        adapter.setOnItemLongClickListener(new AllFriendStoryItemListener(this));
        // Only full changes and row removals trigger a rebuild. After any other kind of
        // notification, stories may no longer line up with storyUsers.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                collectStories();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                collectStories();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isLoading) {
            isLoading = true;
            new LoadStoryUsersTask(this).start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (dataChanged || storyOpened) {
            setResult(RESULT_OK);
        }
        // The cleanup task is started before super.finish, on every way out through finish.
        new ClearOldStoryTask(this).start();
        super.finish();
    }

    /**
     * The menu for a row: hide this friend's stories.
     */
    static void openStory(AllFriendStoryActivity activity, int position, StoryUserInfo story) {
        // The dialog has a single entry, and its listener gets the row's user and position to act
        // on when tapped.
        activity.menuDialog = DialogUtils.generateListDialog(activity,
                Arrays.asList(activity.getString(R.string.story_hide_friend)),
                new AllFriendStoryItemClickListener(activity, story, position));
        activity.menuDialog.show();
    }

    /**
     * Picks each shown friend's latest story from the same notices, by the same rules
     * LoadStoryUsersTask uses for the rows, so the lists stay in step.
     */
    void collectStories() {
        stories.clear();
        // jids is kept parallel to storyUsers, and stories gets one null placeholder per row, so
        // indexOf on jids gives the slot to fill.
        List<String> jids = new ArrayList<>();
        for (StoryUserInfo user : storyUsers) {
            jids.add(user.userInfo.jid);
            stories.add(null);
        }
        StoryGreyList greyList = ComponentCache.getInstance().loadObjectByKey("story_greylist_cache", StoryGreyList.class);
        for (StoryNotifyMsg msg : StoryMsgEngine.getInstance().getRecentStoryOfFriends()) {
            // Notices with no story, a deleted story or no user cannot fill a row.
            if (msg == null || msg.storyInfo == null || msg.storyInfo.isDeleted || msg.userInfo == null) {
                continue;
            }
            // The grey list comes from the cache and may be missing. When it is, no friend is
            // skipped.
            if (greyList != null && greyList.greylist != null && greyList.greylist.contains(msg.userInfo.jid)) {
                continue;
            }
            int idx = jids.indexOf(msg.userInfo.jid);
            // Only the first usable notice met for a friend fills the slot; later ones for the
            // same jid are ignored. Notices for jids with no row are dropped.
            if (idx >= 0 && stories.get(idx) == null) {
                msg.storyInfo.userInfo = msg.userInfo;
                stories.set(idx, msg.storyInfo);
            }
        }
        // Rows with no usable notice get an empty StoryInfo holding only the friend's user info
        // and jid, so no slot stays null. For example, rows A, B, C with a notice only for B give
        // stories emptyA, storyB, emptyC.
        for (int i = stories.size() - 1; i >= 0; i--) {
            if (stories.get(i) == null) {
                StoryInfo empty = new StoryInfo();
                empty.userInfo = storyUsers.get(i).userInfo;
                empty.jid = empty.userInfo.jid;
                stories.set(i, empty);
            }
        }
    }
}
