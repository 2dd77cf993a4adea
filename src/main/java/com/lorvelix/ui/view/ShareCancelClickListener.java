package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the share dialog: dismisses it.
 */
final class ShareCancelClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareCancelClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Closes the dialog unconditionally. A null mAlertDialog would throw here and skip the
        // exit trace.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
