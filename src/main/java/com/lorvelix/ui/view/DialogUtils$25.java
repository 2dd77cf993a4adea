package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$25 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$25(Dialog dialog) {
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
