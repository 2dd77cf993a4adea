package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryVariousUserList;

/**
 * A page of stories from several users; an empty or failed page ends the list.
 */
class RandomStoryListCallback extends UICallBack<StoryVariousUserList> {
    final StoryFinalActivity activity;

    RandomStoryListCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StoryVariousUserList result) {
        StoryFinalActivity.accessOnStoryListLoaded(activity, result);
    }
}
