package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close button of the invite dialog: dismisses it when there is one.
 */
final class InviteCloseClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    InviteCloseClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null dialog makes the click a no-op apart from the trace calls.
        if (this.val$mAlertDialog != null) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
