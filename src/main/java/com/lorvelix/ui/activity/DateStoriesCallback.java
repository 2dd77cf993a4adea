package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StorySameUserList;

/**
 * The first stories of a day list: they become the pager's pages.
 */
class DateStoriesCallback extends UICallBack<StorySameUserList> {
    final StoryFinalPagerActivity activity;

    DateStoriesCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StorySameUserList result) {
        if (!activity.destroyed) {
            activity.onDateStoriesLoaded(result == null ? null : result.list);
        }
    }
}
