package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the update dialog: dismisses it.
 */
final class UpdateCancelClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    UpdateCancelClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // mAlertDialog is never null-checked here, so it must be set before the click.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
