/*
 * Dismiss-only click listener for the share dialog's close button, wrapped in the click trace
 * calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the share dialog: dismisses it while showing.
 */
final class ShareCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Guarding on null and isShowing lets late or repeated clicks pass harmlessly instead of
        // dismissing twice.
        if (this.mAlertDialog != null && this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
