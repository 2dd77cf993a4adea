/*
 * Closes the camera screen. An open activeDialog is dismissed and its reference cleared before
 * finish(), so no dialog remains shown over the finishing activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MVCameraCloseClickListener implements View.OnClickListener {
    final MVCameraActivity activity;

    MVCameraCloseClickListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.activeDialog != null) {
            activity.activeDialog.dismiss();
            activity.activeDialog = null;
        }
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
