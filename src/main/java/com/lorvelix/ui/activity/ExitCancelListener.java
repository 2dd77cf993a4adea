/*
 * Closes only RegMobileActivity's exit dialog and leaves the screen open. The click is wrapped in
 * NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Stays in the registration: only the dialog closes.
 */
class ExitCancelListener implements View.OnClickListener {
    final RegMobileActivity activity;

    ExitCancelListener(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
