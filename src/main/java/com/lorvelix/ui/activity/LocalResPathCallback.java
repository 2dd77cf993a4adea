package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;

/**
 * The next story, loaded ahead on wifi, is on the device: its path is kept for when it plays and
 * the next one may be loaded ahead.
 */
class LocalResPathCallback extends UICallBack<String> {
    final StoryFinalFragment fragment;
    final StoryInfo story;

    LocalResPathCallback(StoryFinalFragment fragment, StoryInfo story) {
        this.fragment = fragment;
        this.story = story;
    }

    @Override
    public void onUICallBack(String uri) {
        story.isDownloading = false;
        if (uri != null) {
            story.localResPath = uri;
        }
        if (fragment.backloadStory == story) {
            fragment.backloadStory = null;
        }
    }
}
