/*
 * Menu button in MVVideoListActivity that launches MVCameraActivity with the video picker's source
 * and a null third argument, then dismisses menuDialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 打开拍摄页面, 用于 MVVideoListActivity
 */
class VideoListItemClickListener implements View.OnClickListener {

    final MVVideoListActivity activity;

    VideoListItemClickListener(MVVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        MVCameraActivity.launch(this.activity, this.activity.videoPicker.source, null);
        this.activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
