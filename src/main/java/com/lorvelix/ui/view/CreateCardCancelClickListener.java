package com.lorvelix.ui.view;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the create-card dialog: dismisses it.
 */
final class CreateCardCancelClickListener implements View.OnClickListener {
    final Dialog dialog;

    CreateCardCancelClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismisses without a null check, so dialog must be non-null when clicked.
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
