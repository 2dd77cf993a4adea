package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the invite-code dialog: dismisses it.
 */
final class InviteCodeCancelClickListener implements View.OnClickListener {
    final Dialog mAlertDialog;

    InviteCodeCancelClickListener(Dialog dialog) {
        this.mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses with no null check, so mAlertDialog must be set before this listener can
        // fire.
        this.mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
