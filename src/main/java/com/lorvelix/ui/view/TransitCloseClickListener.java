package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the transit message dialog: dismisses it while showing.
 */
final class TransitCloseClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    TransitCloseClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or already closed dialog is skipped, and only a showing dialog is dismissed.
        if (this.val$mAlertDialog != null && this.val$mAlertDialog.isShowing()) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
