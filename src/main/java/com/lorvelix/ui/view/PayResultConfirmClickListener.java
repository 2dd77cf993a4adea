/*
 * Confirming the pay result only dismisses its dialog, as the close button does, between
 * NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm button of the pay result dialog: dismisses it.
 */
final class PayResultConfirmClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    PayResultConfirmClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is used without a check, and no other listener is called after it closes.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
