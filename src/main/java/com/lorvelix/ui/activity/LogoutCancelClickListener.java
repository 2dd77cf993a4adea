/*
 * Cancel button of confirmDialog on the settings screen: it only dismisses the dialog, between
 * NBSEventTraceEngine enter and exit calls, and starts no logout.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class LogoutCancelClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutCancelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
