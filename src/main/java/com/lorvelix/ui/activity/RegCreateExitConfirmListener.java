package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirms leaving the registration: the dialog closes and so does the screen.
 */
class RegCreateExitConfirmListener implements View.OnClickListener {
    final RegCreateActivity activity;

    RegCreateExitConfirmListener(RegCreateActivity activity) {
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
