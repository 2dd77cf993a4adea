/*
 * Menu button in MVVideoListActivity that only closes menuDialog, between the NBS trace enter and
 * exit calls that the other click listeners here also make.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭弹框, 用于 MVVideoListActivity
 */
class VideoListDismissListener implements View.OnClickListener {

    final MVVideoListActivity activity;

    VideoListDismissListener(MVVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
