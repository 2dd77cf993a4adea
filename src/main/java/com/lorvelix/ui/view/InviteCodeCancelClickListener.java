package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the invite-code dialog: dismisses it.
 */
final class InviteCodeCancelClickListener implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    InviteCodeCancelClickListener(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses with no null check, so val$mAlertDialog must be set before this listener can
        // fire.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
