package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the create-card dialog: dismisses it.
 */
final class CreateCardCancelClickListener implements View.OnClickListener {
    final Dialog val$dialog;

    CreateCardCancelClickListener(Dialog dialog) {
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
