/*
 * Applies a StoryProfileIndex result to the pager activity by adding its stories and calling
 * onStoriesLoaded with true, or with false when the list is null or empty.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryProfileIndex;

import java.util.List;

/**
 * UI callback that passes a loaded profile story index to the pager.
 */
class StoryProfileIndexCallback extends UICallBack {

    final StoryFinalPagerActivity activity;

    StoryProfileIndexCallback(StoryFinalPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object obj) {
        applyProfileIndex((StoryProfileIndex) obj);
    }

    public void applyProfileIndex(StoryProfileIndex result) {
        // This callback does not check activity.destroyed before applying the result. A null
        // result reaches neither addStories nor onStoriesLoaded.
        if (result != null) {
            List<StoryInfo> list = result.list;
            if (list != null && !list.isEmpty()) {
                activity.addStories(list);
                activity.onStoriesLoaded(true);
            } else {
                activity.onStoriesLoaded(false);
            }
        }
    }
}
