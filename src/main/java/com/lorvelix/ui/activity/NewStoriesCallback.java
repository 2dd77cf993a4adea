package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.ChannelStoryList;

/**
 * The next page of a channel's new stories, put after the pages held.
 */
class NewStoriesCallback extends UICallBack<ChannelStoryList> {
    final StoryFinalPagerActivity activity;

    NewStoriesCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(ChannelStoryList result) {
        if (!activity.destroyed) {
            activity.onMoreStoriesLoaded(result == null ? null : result.list);
        }
    }
}
