/*
 * Builds a per-user summary of friends' recent stories and publishes it to AllFriendStoryActivity
 * in two steps. run() groups StoryMsgEngine messages into StoryUserInfo entries in the staging
 * list loadedStoryUsers, and onPostRun() copies that list into storyUsers, refreshes the adapter
 * and clears isLoading, so storyUsers only changes when the task finishes.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryGreyList;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class LoadStoryUsersTask extends BackgroundTask {
    final AllFriendStoryActivity activity;

    LoadStoryUsersTask(AllFriendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        ArrayList<StoryNotifyMsg> sMsgList = StoryMsgEngine.getInstance().getRecentStoryOfFriends();
        // userslist holds the jid of each entry in loadedStoryUsers at the same index, since both
        // are appended together, so indexOf finds the entry to update.
        List<String> userslist = new ArrayList<String>();
        activity.loadedStoryUsers.clear();
        if (sMsgList != null) {
            Logger.debug(TAG, "sMsgList:" + sMsgList.size());
            int size = sMsgList.size();
            // The grey list is loaded once per run; a null cache entry or null greylist field
            // filters no user.
            StoryGreyList greyList = ComponentCache.getInstance().loadObjectByKey("story_greylist_cache", StoryGreyList.class);

            // Group the stories by user, skipping deleted stories and grey-listed users
            for (int i = 0; i < size; ++i) {
                StoryUserInfo storyUserInfo;
                StoryNotifyMsg msg = sMsgList.get(i);
                // A null message ends the whole scan, keeping the users already gathered and
                // skipping onward messages.
                if (msg == null) {
                    Logger.debug(TAG, "return");
                    return;
                }

                StoryInfo storyInfo = msg.storyInfo;
                if (storyInfo == null || storyInfo.isDeleted) {
                    continue;
                }

                // The first story of a jid creates the entry with its thumbnail and ctime; later
                // ones only add to the counts. Example: A1 read, B1 unread, A2 unread give A 2
                // stories, 1 unread, and B 1 story, 1 unread.
                if (!userslist.contains(msg.userInfo.jid)) {
                    // A grey-listed user never enters userslist, so each later story of that user
                    // is checked and skipped here again.
                    if (greyList == null || greyList.greylist == null || !greyList.greylist.contains(msg.userInfo.jid)) {
                        storyUserInfo = new StoryUserInfo();
                        storyUserInfo.userInfo = msg.userInfo;
                        storyUserInfo.thumUrl = storyInfo.thumbnail;
                        storyUserInfo.time = storyInfo.ctime;
                        ++storyUserInfo.storyCount;
                        if (!msg.mMsg.is_read) {
                            ++storyUserInfo.unreadStoryCount;
                        }

                        userslist.add(msg.userInfo.jid);
                        activity.loadedStoryUsers.add(storyUserInfo);
                    }
                } else {
                    int idx = userslist.indexOf(msg.userInfo.jid);
                    storyUserInfo = activity.loadedStoryUsers.get(idx);
                    ++storyUserInfo.storyCount;
                    if (!msg.mMsg.is_read) {
                        ++storyUserInfo.unreadStoryCount;
                    }
                }
            }
        }
    }

    @Override
    protected void onPostRun() {
        // With a null adapter nothing is copied and isLoading keeps its value.
        if (activity.adapter != null) {
            activity.storyUsers.clear();
            activity.storyUsers.addAll(activity.loadedStoryUsers);
            activity.adapter.refresh();
            activity.isLoading = false;
        }
    }
}
