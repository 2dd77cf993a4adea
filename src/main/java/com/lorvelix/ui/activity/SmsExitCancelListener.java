/*
 * Closes the exit dialog that RegUpSmsActivity holds and leaves the screen open; the click is
 * wrapped by the trace hooks.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Stays in the registration: only the dialog closes.
 */
class SmsExitCancelListener implements View.OnClickListener {
    final RegUpSmsActivity activity;

    SmsExitCancelListener(RegUpSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
