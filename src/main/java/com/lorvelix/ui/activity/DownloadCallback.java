package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;

/**
 * The story's file is downloaded (a file uri) or could not be: the story plays if it is still
 * the current one and the screen is not paused (on resume it plays from the kept path).
 */
class DownloadCallback extends UICallBack<String> {
    final StoryFinalActivity activity;
    final StoryInfo story;

    DownloadCallback(StoryFinalActivity activity, StoryInfo story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onUICallBack(String path) {
        if (activity.destroyed) {
            return;
        }
        story.localResPath = path;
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
