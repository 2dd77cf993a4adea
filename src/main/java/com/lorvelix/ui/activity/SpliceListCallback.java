/*
 * Receives the result of a splice list request and copies its stories into the activity's adapter.
 * The loadMore flag, fixed at construction, decides whether the page replaces the list or is
 * appended to it. Success and failure both clear activity.isLoading, which the scroll listener
 * checks before it requests another page.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StorySpliceList;

import java.util.List;

/**
 * NetCallback for the splice list request.
 * On success, fills the adapter with the loaded stories (appending when loading more)
 * and remembers the id of the last story.
 */
class SpliceListCallback implements NetCallback {

    final StorySpliceListActivity activity;
    final boolean loadMore;

    SpliceListCallback(StorySpliceListActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object result) {
        handleSpliceList((StorySpliceList) result);
    }

    @Override
    public void onFailed(Object error) {
        handleFailure((String) error);
    }

    public void handleSpliceList(StorySpliceList result) {
        activity.isLoading = false;
        // A null result or null list still clears isLoading but leaves the adapter as it was.
        if (result == null || result.list == null) return;

        // Cleared first so the shared buffer holds only this page before it is appended or set.
        activity.loadedStories.clear();
        List<StoryInfo> list = result.list;
        for (int i = 0; i < list.size(); i++) {
            StoryInfo info = list.get(i);
            info.viewnum = activity.formatViewNum(info.viewnum);
            activity.loadedStories.add(info);
            // Only the last element sets lastStoryId, so with three stories the id of list.get(2)
            // is kept; an empty list leaves it unchanged.
            if (i == list.size() - 1) {
                activity.lastStoryId = info.storyId;
            }
        }
        if (loadMore) {
            activity.adapter.addItems(activity.loadedStories);
        } else {
            activity.adapter.setItems(activity.loadedStories);
        }
    }

    public void handleFailure(String error) {
        activity.isLoading = false;
    }
}
