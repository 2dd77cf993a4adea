package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class DialogUtils$22 implements View.OnClickListener {
    final Dialog val$mAddBuddyDialog;

    DialogUtils$22(Dialog dialog) {
        this.val$mAddBuddyDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unconditional dismiss, so val$mAddBuddyDialog must be non-null. Nothing is reported to
        // the add-buddy callback.
        this.val$mAddBuddyDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
