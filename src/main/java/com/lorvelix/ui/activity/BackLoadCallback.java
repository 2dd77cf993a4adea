package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;

/**
 * The next story, fetched in the background, is on disk (or failed). If it became the current
 * story meanwhile it was not requested again, so it plays from here.
 */
class BackLoadCallback extends UICallBack<String> {
    final StoryFinalActivity activity;
    final StoryInfo story;

    BackLoadCallback(StoryFinalActivity activity, StoryInfo story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onUICallBack(String path) {
        if (activity.destroyed) {
            return;
        }
        story.localResPath = path;
        activity.backLoadStory = null;
        if (story != activity.currentStory || activity.paused || story.isPlaying) {
            return;
        }
        if (path == null) {
            activity.onLoadFailed(false);
        } else {
            StoryFinalActivity.accessPlayLocalStory(activity, story);
        }
    }
}
