/*
 * Dismiss-only click listener for the transit message dialog's close button, wrapped in the click
 * trace calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the transit message dialog: dismisses it while showing.
 */
final class TransitCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    TransitCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both checks together make a click on an absent or already closed dialog a no-op.
        if (this.mAlertDialog != null && this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
