package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the share dialog: dismisses it while showing.
 */
final class ShareCloseClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    ShareCloseClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a non-null, still showing dialog is dismissed. Otherwise the click just records the
        // trace events.
        if (this.val$mAlertDialog != null && this.val$mAlertDialog.isShowing()) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
