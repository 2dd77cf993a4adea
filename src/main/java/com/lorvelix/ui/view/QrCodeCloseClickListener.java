/*
 * Dismiss-only click listener for the QR code dialog, with its work wrapped in click trace calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the QR code dialog: dismisses it while showing.
 */
final class QrCodeCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    QrCodeCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null and isShowing checks make a click on a missing or already hidden dialog do
        // nothing.
        if (this.mAlertDialog != null && this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
