/*
 * Handles the face-template detail request started for play type 3 by a signed-in user. It
 * dismisses the progress dialog, then opens MagicActivity with the returned info. When the result
 * is null, it falls back to the camera with template 0.
 */
package com.lorvelix.story.ui.adapter;

import com.lorvelix.components.changeface.controller.activity.MagicActivity;
import com.lorvelix.components.changeface.network.http.data.response.MagicDetail;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;

class MagicDetailCallback extends UICallBack {
    final StoryItemClickListener listener;

    MagicDetailCallback(StoryItemClickListener storyItemClickListener) {
        this.listener = storyItemClickListener;
    }

    @Override
    public void onUICallBack(Object result) {
        onDetailResult((MagicDetail) result);
    }

    public void onDetailResult(MagicDetail result) {
        if (listener.adapter.context instanceof MainActivity) {
            ((MainActivity) listener.adapter.context).dismissProgressDialog();
        }
        if (result != null) {
            MagicActivity.startFromFaceCommon(listener.adapter.context, result.info);
        } else {
            NewUGCCameraActivity.start(listener.adapter.context, 0, true);
        }
    }
}
