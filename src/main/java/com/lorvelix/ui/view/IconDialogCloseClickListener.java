/*
 * Dismisses the single-button icon dialog on a close click, between NBSEventTraceEngine's enter
 * and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the single-button icon dialog: dismisses it.
 */
final class IconDialogCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    IconDialogCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // mAlertDialog is used without a check, so the constructor must receive a non-null dialog.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
