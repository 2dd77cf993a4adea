/*
 * Closes UGCFilterActivity's confirm dialog and keeps the caption and its editor as they are,
 * between NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Keeps the caption: the dialog only closes.
 */
class ExitDialogCancelListener implements View.OnClickListener {
    final UGCFilterActivity activity;

    ExitDialogCancelListener(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
