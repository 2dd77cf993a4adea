package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$29 implements View.OnClickListener {
    final Dialog val$mAlertDialog;

    DialogUtils$29(Dialog dialog) {
        this.val$mAlertDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Same close-only action as the other dialog buttons, so the dialog must be non-null here.
        this.val$mAlertDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
