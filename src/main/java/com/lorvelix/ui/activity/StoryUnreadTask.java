/*
 * Reads the unread story-notification count into MainActivity.unreadNotifyCount in the background,
 * using 0 before login. onPostRun then shows the story tip when the count is above zero and hides
 * it otherwise.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.task.BackgroundTask;

/**
 * 发现未读, 用于 MainActivity
 */
class StoryUnreadTask extends BackgroundTask {

    final MainActivity activity;

    StoryUnreadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if(LoginEngine.getInstance().loginDone) {
            this.activity.unreadNotifyCount = StoryMsgEngine.getInstance().getUnReadNotifyMsgCount();
        } else {
            // Setting 0 rather than keeping the old value means the tip is hidden whenever login
            // is not done.
            this.activity.unreadNotifyCount = 0;
        }
    }

    @Override
    protected void onPostRun() {
        if(this.activity.unreadNotifyCount > 0) {
            this.activity.showStoryTip(true);
        } else {
            this.activity.showStoryTip(false);
        }
    }
}
