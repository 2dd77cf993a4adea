/*
 * Dismisses the dialog it was built with when the close button is tapped, with the click handled
 * between NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the single-button double-line dialog: dismisses it.
 */
final class DoubleLineCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    DoubleLineCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // There is no null check here, so the dialog passed to the constructor must be non-null.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
