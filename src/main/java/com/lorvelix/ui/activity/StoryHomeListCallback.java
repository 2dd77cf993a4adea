/*
 * Applies a StoryHomeList result to the pager: a non-empty list is added with addStories and
 * reported as loaded, and an empty or null list is reported as not loaded.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryHomeList;

import java.util.List;

/**
 * UI callback that passes a loaded story home list to the pager.
 */
class StoryHomeListCallback extends UICallBack {

    final StoryFinalPagerActivity activity;

    StoryHomeListCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object obj) {
        applyList((StoryHomeList) obj);
    }

    public void applyList(StoryHomeList result) {
        // With a null result, onStoriesLoaded is never called, so the activity receives no report
        // for it.
        if (result != null) {
            List list = result.list;
            if (list != null && !list.isEmpty()) {
                activity.addStories(list);
                activity.onStoriesLoaded(true);
            } else {
                activity.onStoriesLoaded(false);
            }
        }
    }
}
