/*
 * Collects, on its own thread, the stories of the activity's targetJid from the recent
 * friend-story messages. Each matched StoryInfo gets its user, its message and a message row id.
 * On the UI thread it then reports no data or queues the stories, unless the activity was
 * destroyed in the meantime.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.ArrayList;

/**
 * Reads the user's recent stories from the stored story messages (each story keeps its message,
 * so it can be marked read or deleted) and plays them; they are all there is.
 */
class LoadUserStoriesThread extends Thread {
    final StoryFinalActivity activity;
    final ArrayList<StoryInfo> stories = new ArrayList<>();

    LoadUserStoriesThread(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String jid = activity.targetJid;
        ArrayList<StoryNotifyMsg> msgs = StoryMsgEngine.getInstance().getRecentStoryOfFriends();
        for (StoryNotifyMsg msg : msgs) {
            // A null targetJid matches no message.
            if (msg.storyInfo != null && msg.userInfo != null && jid != null && jid.equals(msg.userInfo.jid)) {
                msg.storyInfo.userInfo = msg.userInfo;
                msg.storyInfo.mMsg = msg;
                // The row id is 0 when the notification carries no stored message.
                msg.storyInfo.msg_id = msg.mMsg == null ? 0 : msg.mMsg.rowid;
                stories.add(msg.storyInfo);
            }
        }
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may have been destroyed while the read ran, so nothing is touched
                // then.
                if (activity.destroyed) {
                    return;
                }
                // Set in both branches, since this one read is all the data there is.
                activity.noMoreData = true;
                if (stories.isEmpty()) {
                    activity.onNoData();
                } else {
                    activity.allStories.addAll(stories);
                    StoryFinalActivity.accessEnqueueStories(activity, stories);
                }
            }
        });
    }
}
