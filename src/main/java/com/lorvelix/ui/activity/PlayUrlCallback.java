package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;

/**
 * A picture or gif story's file is downloaded (its local uri, or null on failure): play it.
 */
class PlayUrlCallback extends UICallBack<String> {
    final StoryFinalFragment fragment;
    final StoryInfo story;

    PlayUrlCallback(StoryFinalFragment fragment, StoryInfo story) {
        this.fragment = fragment;
        this.story = story;
    }

    @Override
    public void onUICallBack(String uri) {
        fragment.onDownloadFinish(story, uri, true);
    }
}
