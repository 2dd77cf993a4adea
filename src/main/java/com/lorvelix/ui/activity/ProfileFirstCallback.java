package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StorySameUserList;

/**
 * The user's stories before the first page held, put in front of it.
 */
class ProfileFirstCallback extends UICallBack<StorySameUserList> {
    final StoryFinalPagerActivity activity;

    ProfileFirstCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StorySameUserList result) {
        if (!activity.destroyed) {
            activity.onEarlierStoriesLoaded(result == null ? null : result.list);
        }
    }
}
