package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.FileRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * While a video story downloads, the media proxy's address lets it play before the file is
 * complete: the first address starts the story if it is still the one waiting to play.
 */
class PreloadTask implements FileRequestData.MediaCallback {
    final StoryFinalActivity activity;
    final StoryInfo story;

    PreloadTask(StoryFinalActivity activity, StoryInfo story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onGeneralMediaProxyUrl(final String url) {
        if (story.proxyPath != null || url == null) {
            return;
        }
        story.proxyPath = url;
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.destroyed && !activity.paused && story == activity.currentStory && !story.isPlaying) {
                    StoryFinalActivity.accessPlayProxyVideo(activity, url);
                }
            }
        });
    }
}
