package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm button of the single-button icon dialog: dismisses it, then runs the confirm listener.
 */
final class IconDialogConfirmClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;
    final View.OnClickListener val$onConfirmListener;

    IconDialogConfirmClickListener(Dialog dialog, View.OnClickListener onClickListener) {
        this.val$mAlertDialog = dialog;
        this.val$onConfirmListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is dismissed before the confirm callback runs, so the callback sees it
        // closed. A null callback only closes the dialog.
        this.val$mAlertDialog.dismiss();
        if (this.val$onConfirmListener != null) {
            this.val$onConfirmListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
