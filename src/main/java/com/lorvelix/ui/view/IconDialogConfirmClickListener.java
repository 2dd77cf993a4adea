/*
 * On a confirm click, closes the icon dialog and then passes the same clicked view to an optional
 * listener, all between NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm button of the single-button icon dialog: dismisses it, then runs the confirm listener.
 */
final class IconDialogConfirmClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;
    final View.OnClickListener onConfirmListener;

    IconDialogConfirmClickListener(Dialog dialog, View.OnClickListener onClickListener) {
        this.mAlertDialog = dialog;
        this.onConfirmListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is dismissed first, so the listener runs after the dialog has begun closing.
        // If onConfirmListener is null, the click is just a plain close.
        this.mAlertDialog.dismiss();
        if (this.onConfirmListener != null) {
            this.onConfirmListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
