package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryVariousUserList;

/**
 * A page of stories from several users; an empty or failed page ends the list.
 */
class SchoolStoryListCallback extends UICallBack<StoryVariousUserList> {
    final StoryFinalActivity activity;

    SchoolStoryListCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(StoryVariousUserList result) {
        StoryFinalActivity.accessOnStoryListLoaded(activity, result);
    }
}
