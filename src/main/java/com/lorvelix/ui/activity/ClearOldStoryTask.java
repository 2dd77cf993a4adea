/*
 * Background task that asks the StoryMsgEngine singleton to delete old friend stories; the result
 * of that call only goes to the debug log.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

class ClearOldStoryTask extends BackgroundTask {
    final AllFriendStoryActivity activity;

    ClearOldStoryTask(AllFriendStoryActivity allFriendStoryActivity) {
        this.activity = allFriendStoryActivity;
    }

    protected void run() {
        // The deletion happens inside the string concatenation, so removing this log line would
        // also remove the cleanup.
        Logger.debug("WTEST", "clearFriendStory:" + StoryMsgEngine.getInstance().deleteOldFriendStory());
    }
}
