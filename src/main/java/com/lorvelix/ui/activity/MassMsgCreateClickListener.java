/*
 * Click handler for MassMsgActivity that opens NewUGCCameraActivity with null and true as its
 * extra arguments, wrapped in the same NBS trace enter and exit calls as the other click listeners
 * here.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 打开拍摄页面, 用于 MassMsgActivity
 */
class MassMsgCreateClickListener implements View.OnClickListener {

    final MassMsgActivity activity;

    MassMsgCreateClickListener(MassMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NewUGCCameraActivity.launch(this.activity, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
