package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirms leaving the registration: the dialog closes and so does the screen.
 */
class SmsExitConfirmListener implements View.OnClickListener {
    final RegUpSmsActivity activity;

    SmsExitConfirmListener(RegUpSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.exitDialog.dismiss();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
