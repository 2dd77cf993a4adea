package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$19 implements View.OnClickListener {
    final Dialog val$dialog;

    DialogUtils$19(Dialog dialog) {
        this.val$dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses without a null check, so val$dialog must be non-null when clicked.
        this.val$dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
