/*
 * Dismisses the activity's activeDialog, if there is one, and clears the reference without
 * finishing the activity. With no active dialog, a tap does nothing beyond the trace calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MVCameraDismissDialogClickListener implements View.OnClickListener {
    final MVCameraActivity activity;

    MVCameraDismissDialogClickListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.activeDialog != null) {
            activity.activeDialog.dismiss();
            activity.activeDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
