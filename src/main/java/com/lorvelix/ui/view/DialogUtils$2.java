package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$2 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$2(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // There is no null or isShowing check, so the dialog must exist and the click always
        // requests dismissal.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
