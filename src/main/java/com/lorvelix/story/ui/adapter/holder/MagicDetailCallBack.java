/*
 * Handles the face detail fetched for a type-3 play button. After closing MainActivity's wait
 * dialog, a non-null detail opens MagicActivity with its info. A null detail falls back to
 * NewUGCCameraActivity.
 */
package com.lorvelix.story.ui.adapter.holder;

import com.lorvelix.components.changeface.controller.activity.MagicActivity;
import com.lorvelix.components.changeface.network.http.data.response.MagicDetail;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.NewUGCCameraActivity;

class MagicDetailCallBack  extends UICallBack {

    final StoryChannelViewClickListener itemListener;

    MagicDetailCallBack(StoryChannelViewClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onUICallBack(Object data) {
        // The cast expects a MagicDetail or null; any other type throws ClassCastException.
        MagicDetail detail = (MagicDetail) data;
        onMagicDetailLoaded(detail);
    }

    public void onMagicDetailLoaded(MagicDetail detail) {
        if (itemListener.holder.context instanceof MainActivity) {
            ((MainActivity) itemListener.holder.context).dismissProgressDialog();
        }
        if (detail != null) {
            MagicActivity.startFromFaceCommon(itemListener.holder.context, detail.info);
        } else {
            // This is the same camera start that guests get in StoryChannelViewClickListener, with
            // 0 as the second argument.
            NewUGCCameraActivity.start(itemListener.holder.context, 0, true);
        }
    }
}
