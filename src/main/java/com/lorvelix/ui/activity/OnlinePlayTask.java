package com.lorvelix.ui.activity;

import com.lorvelix.components.story.model.net.data.StoryInfo;

/**
 * Starts streaming a video through the proxy url, if its story is still the one on screen.
 */
class OnlinePlayTask implements Runnable {
    final StoryFinalFragment fragment;
    final StoryInfo story;
    final String url;

    OnlinePlayTask(StoryFinalFragment fragment, StoryInfo story, String url) {
        this.fragment = fragment;
        this.story = story;
        this.url = url;
    }

    @Override
    public void run() {
        if (story == fragment.currentStory) {
            fragment.realPlayOnlineVideo(url);
        }
    }
}
