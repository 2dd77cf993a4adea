/*
 * Casts the UI callback result to StoryHomeList and hands a non-empty list to the pager activity,
 * then reports through onStoriesLoaded whether any stories arrived.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryHomeList;

import java.util.List;

/**
 * UI callback that passes a loaded story home list to the pager.
 */
class StoryHomeDataCallback extends UICallBack {

    final StoryFinalPagerActivity activity;

    StoryHomeDataCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object obj) {
        applyList((StoryHomeList) obj);
    }

    public void applyList(StoryHomeList result) {
        // A null result calls neither method; only a null or empty list reports false.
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
