/*
 * Click listener on the share-drift dialog's backdrop that closes the dialog, wrapped in click
 * trace calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Dimmed backdrop of the share-drift dialog: dismisses it while showing.
 */
final class ShareDriftOutsideClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    ShareDriftOutsideClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only isShowing is checked, so the dialog reference must be non-null, and a click while
        // hidden does nothing.
        if (this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
