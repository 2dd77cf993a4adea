/*
 * Handles the filter lookup started from a story's play button. It closes the progress dialog
 * opened by StoryItemClickListener, then either follows the filter's own jump target or opens the
 * camera with the requested template id.
 */
package com.lorvelix.story.ui.adapter;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;

class FilterCallback extends UICallBack {
    final StoryItemClickListener listener;
    final int playFilterId;

    FilterCallback(StoryItemClickListener storyItemClickListener, int templateId) {
        this.listener = storyItemClickListener;
        this.playFilterId = templateId;
    }

    @Override
    public void onUICallBack(Object result) {
        onFilterResult((Filter) result);
    }

    public void onFilterResult(Filter result) {
        if (listener.adapter.context instanceof MainActivity) {
            ((MainActivity) listener.adapter.context).dismissProgressDialog();
        }
        if (result != null) {
            if ((result.yamlData != null)) {
                // Only a result whose yamlData has ext_type "3" redirects through
                // StoryEngine.jump. Every other outcome, including a null result, opens the camera
                // with playFilterId.
                if ("3".equals(result.yamlData.ext_type)) {
                    StoryEngine.jump(listener.adapter.context, result.yamlData.gotoType, result.yamlData.gotoData, result.yamlData.goto_channel_type, result.yamlData.gotoBauth);
                    return;
                }
            }
            NewUGCCameraActivity.start(listener.adapter.context, playFilterId, true);
        } else {
            NewUGCCameraActivity.start(listener.adapter.context, playFilterId, true);
        }
    }
}
