package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryIndexHotInfo;

/**
 * The next page of the hot story index, put after the pages held.
 */
class IndexStoriesCallback extends UICallBack<StoryIndexHotInfo> {
    final StoryFinalPagerActivity activity;

    IndexStoriesCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StoryIndexHotInfo result) {
        if (!activity.destroyed) {
            activity.onMoreStoriesLoaded(result == null ? null : result.list);
        }
    }
}
