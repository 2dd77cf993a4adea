/*
 * Network callback for the friend story list that passes the result back to the cover fragment
 * along with the forceRefresh and fromCache flags captured when the request was built.
 */
package com.lorvelix.story.ui.fragment;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryHomeList;

class FriendListCallback extends UICallBack {
    final StoryCoverFragment fragment;
    final boolean forceRefresh;
    final boolean fromCache;

    FriendListCallback(StoryCoverFragment storycoverfragment, boolean flag, boolean flag1) {
        super();
        fragment = storycoverfragment;
        forceRefresh = flag;
        fromCache = flag1;
    }

    public void handleList(StoryHomeList storyHomeList) {
        fragment.onStoryListLoaded(forceRefresh, storyHomeList, fromCache);
    }

    @Override
    public void onUICallBack(Object obj) {
        // The result is cast unchecked; an object that is not a StoryHomeList throws
        // ClassCastException here.
        handleList((StoryHomeList)obj);
    }
}
