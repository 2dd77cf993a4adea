package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$39 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$39(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses only while showing, but a null val$mAlertDialog still throws before the check.
        if (this.val$mAlertDialog.isShowing()) {
            this.val$mAlertDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
