package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$30 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$30(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close-only button with no null check, so the dialog reference must be non-null when
        // tapped.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
