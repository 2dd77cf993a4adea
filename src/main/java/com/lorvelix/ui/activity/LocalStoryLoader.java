/*
 * Builds the list of stories the story pager shows for one user on a background task, then hands
 * it to StoryFinalPagerActivity.setupData; run fills the private list before onPostRun reads it.
 * When the activity has no user record, or the record lacks its inner userInfo, only the launch's
 * unreadStoryList is used; otherwise friends' recent story notices are filtered by that user's
 * jid.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.task.BackgroundTask;

import java.util.ArrayList;

/**
 * Reads a friend's recent stories from the local story notices (StoryMsgEngine) and gives them to
 * the pager, oldest first. Without a user it gives the stories the launch carried.
 */
class LocalStoryLoader extends BackgroundTask {
    final StoryFinalPagerActivity activity;
    private final ArrayList<StoryInfo> stories = new ArrayList<>();

    LocalStoryLoader(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if (activity.userInfo == null || activity.userInfo.userInfo == null) {
            if (activity.userInfo != null && activity.userInfo.unreadStoryList != null) {
                stories.addAll(activity.userInfo.unreadStoryList);
            }
            return;
        }
        String jid = activity.userInfo.userInfo.jid;
        ArrayList<StoryNotifyMsg> msgs = StoryMsgEngine.getInstance().getRecentStoryOfFriends();
        // Walks the notices from the last index down to 0, so stories ends up in the reverse of
        // the order StoryMsgEngine returned.
        for (int i = msgs.size() - 1; i >= 0; i--) {
            StoryNotifyMsg msg = msgs.get(i);
            if (msg.storyInfo != null && msg.userInfo != null && jid.equals(msg.userInfo.jid)) {
                msg.storyInfo.userInfo = msg.userInfo;
                // A notice without a backing message gets msg_id 0.
                msg.storyInfo.msg_id = msg.mMsg == null ? 0 : msg.mMsg.rowid;
                stories.add(msg.storyInfo);
            }
        }
        // The unreadStoryList fallback applies only when no notice matched the jid.
        if (stories.isEmpty() && activity.userInfo.unreadStoryList != null) {
            stories.addAll(activity.userInfo.unreadStoryList);
        }
    }

    @Override
    protected void onPostRun() {
        // Skips delivery if the activity was destroyed while run was working, so setupData never
        // runs on a closed screen.
        if (!activity.destroyed) {
            activity.setupData(stories);
        }
    }
}
