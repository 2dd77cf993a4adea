package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the share dialog: dismisses it.
 */
final class ShareCancelClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    ShareCancelClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closes the dialog unconditionally. A null val$mAlertDialog would throw here and skip the
        // exit trace.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
