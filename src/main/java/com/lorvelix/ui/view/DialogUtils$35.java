package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$35 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$35(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Checks isShowing but not null, so val$mAlertDialog must be non-null when clicked.
        if (this.val$mAlertDialog.isShowing()) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
