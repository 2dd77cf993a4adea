package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StorySameUserList;

/**
 * One user's stories (all of them, or one day's): they are the whole list, so no more is asked
 * for. A refused request means the stories may not be watched.
 */
class UserStoryListCallback extends UICallBack<StorySameUserList> {
    final StoryFinalActivity activity;

    UserStoryListCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StorySameUserList result) {
        if (activity.destroyed) {
            return;
        }
        activity.noMoreData = true;
        if (result == null) {
            activity.state = -1;
            activity.onNoData();
            return;
        }
        if (activity.userInfo == null) {
            activity.userInfo = result.userInfo;
        }
        if (result.list != null && !result.list.isEmpty()) {
            activity.allStories.addAll(result.list);
            StoryFinalActivity.accessEnqueueStories(activity, result.list);
        } else {
            activity.onNoData();
        }
    }
}
