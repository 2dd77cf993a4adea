/*
 * Looks up the current story's user in UserInfoCache and copies its is_relation value into the
 * fragment's relationRetryCount. It then shows makeFriendView when that value is 0 and hides it
 * otherwise.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class LoadStoryRelationTask extends BackgroundTask {
    final StoryFinalFragment fragment;

    LoadStoryRelationTask(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void run() {
        UserInfo user2 = UserInfoCache.getInstance().getUserInfo(this.fragment.currentStory.jid, true);
        // No cached user leaves relationRetryCount as it was.
        if (user2 != null) {
            this.fragment.relationRetryCount = user2.is_relation;
        }
    }

    @Override
    protected void onPostRun() {
        // Any nonzero value, including one left unchanged because no user was found, hides the
        // view.
        if (this.fragment.relationRetryCount == 0) {
            ViewVisibilityUtils.show(this.fragment.makeFriendView);
        } else {
            ViewVisibilityUtils.hide(this.fragment.makeFriendView);
        }
    }
}
