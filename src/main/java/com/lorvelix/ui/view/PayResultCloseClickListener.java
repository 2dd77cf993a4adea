/*
 * Dismisses the pay result dialog on a close click, between NBSEventTraceEngine's enter and exit
 * calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the pay result dialog: dismisses it.
 */
final class PayResultCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    PayResultCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // There is no null or isShowing check, so mAlertDialog must be non-null when the click
        // arrives.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
