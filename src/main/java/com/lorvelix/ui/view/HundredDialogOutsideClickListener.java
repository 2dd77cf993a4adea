/*
 * Closes the held dialog when its backdrop is clicked, with the work done between
 * NBSEventTraceEngine's enter and exit calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Dimmed backdrop of the photo choice dialog (generateHundredDialog): dismisses it while showing.
 */
final class HundredDialogOutsideClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    HundredDialogOutsideClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The isShowing check makes a repeated or late click do nothing, but mAlertDialog itself
        // must still be non-null.
        if (this.mAlertDialog.isShowing()) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
