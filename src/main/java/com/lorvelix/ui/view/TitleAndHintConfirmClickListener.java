package com.lorvelix.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm button of the title-and-hint dialog: hands the dialog and 0 to the caller's listener.
 */
final class TitleAndHintConfirmClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener clickListener;
    final Dialog mAlertDialog;

    TitleAndHintConfirmClickListener(DialogInterface.OnClickListener onClickListener, Dialog dialog) {
        this.clickListener = onClickListener;
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passes 0 as which, which matches no DialogInterface button constant. The dialog is not
        // dismissed here, and clickListener must be non-null.
        this.clickListener.onClick(this.mAlertDialog, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
