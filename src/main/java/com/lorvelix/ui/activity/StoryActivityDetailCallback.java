package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryDetail;

/**
 * The current story's detail: its counts and like state show. A detail without its story means
 * the story was deleted.
 */
class StoryActivityDetailCallback extends UICallBack<StoryDetail> {
    final StoryFinalActivity activity;

    StoryActivityDetailCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StoryDetail detail) {
        if (activity.destroyed || detail == null || activity.currentStory == null) {
            return;
        }
        if (detail.info != null) {
            // A detail of a story no longer shown is dropped.
            if (activity.currentStory.equals(detail.info)) {
                activity.currentStory.mDetail = detail;
                activity.storyDetail = detail;
                activity.updateCounts();
            }
        } else {
            activity.currentStory.isDeleted = true;
            StoryFinalActivity.accessMarkStoryDeleted(activity, activity.currentStory);
            activity.onLoadFailed(true);
        }
    }
}
