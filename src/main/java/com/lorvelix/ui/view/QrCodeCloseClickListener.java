package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the QR code dialog: dismisses it while showing.
 */
final class QrCodeCloseClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    QrCodeCloseClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or no longer showing dialog is skipped, so repeated taps do not dismiss twice.
        if (this.val$mAlertDialog != null && this.val$mAlertDialog.isShowing()) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
