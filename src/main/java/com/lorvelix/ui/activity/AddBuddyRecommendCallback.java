/*
 * UI callback for the recommended-buddy request. onUICallBack casts the payload to RecommendResult
 * and passes it to handleRecommendations. That method replaces the activity's recommendList and
 * refreshes its adapter. Whether or not any results came back, it then schedules a
 * PreviewStartTask.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.ArrayList;

/**
 * Fills the adapter with the recommended buddies from {@link RecommendResult}, then posts a
 * follow-up task after two seconds.
 */
class AddBuddyRecommendCallback extends UICallBack {
    final AddBuddyActivity activity;

    AddBuddyRecommendCallback(AddBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUICallBack(Object data) {
        RecommendResult resp = (RecommendResult) data;
        handleRecommendations(resp);
    }

    public void handleRecommendations(RecommendResult resp) {
        // A null result, a null list or an empty list leaves the current recommendList and adapter
        // as they were.
        if (resp != null && resp.list != null && resp.list.size() > 0) {
            activity.recommendList = new ArrayList<>();
            activity.recommendList.addAll(resp.list);
            activity.adapter.updateItems(activity.recommendList);
        }
        UiThreadHelper.post(new PreviewStartTask(this), 2000);
    }
}
