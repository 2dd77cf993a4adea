/*
 * Dismisses the invite dialog on a close click, between NBSEventTraceEngine's enter and exit
 * calls.
 */
package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the invite dialog: dismisses it when there is one.
 */
final class InviteCloseClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    InviteCloseClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null dialog is allowed here. The click then does nothing, but the enter and exit calls
        // still happen.
        if (this.mAlertDialog != null) {
            this.mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
