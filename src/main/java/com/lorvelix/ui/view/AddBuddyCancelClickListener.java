package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the add-buddy dialog: dismisses it.
 */
final class AddBuddyCancelClickListener implements View.OnClickListener {
    final Dialog mAddBuddyDialog;

    AddBuddyCancelClickListener(Dialog dialog) {
        this.mAddBuddyDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unconditional dismiss, so mAddBuddyDialog must be non-null. Nothing is reported to
        // the add-buddy callback.
        this.mAddBuddyDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
