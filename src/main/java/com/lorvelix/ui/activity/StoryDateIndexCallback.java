package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryDateIndex;

/**
 * UI callback that passes a loaded date-based story index to the pager, unless the activity is destroyed.
 */
class StoryDateIndexCallback extends UICallBack {

    final StoryFinalPagerActivity activity;

    StoryDateIndexCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object obj) {
        applyDateIndex((StoryDateIndex) obj);
    }

    public void applyDateIndex(StoryDateIndex result) {
        // Once destroyed is set nothing reaches the activity, not even onStoriesLoaded(false). A
        // null result is dropped the same way; an empty list reports false.
        if (!activity.destroyed && result != null) {
            if (result.list != null && !result.list.isEmpty()) {
                activity.appendDateStories(result.list);
                activity.onStoriesLoaded(true);
            } else {
                activity.onStoriesLoaded(false);
            }
        }
    }
}
