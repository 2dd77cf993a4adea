/*
 * Click handler for confirmDialog's confirm button: runs the activity's confirmAction first, then
 * dismisses confirmDialog, so the action runs while the dialog is still showing.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissBlacklistDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DismissBlacklistDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmAction();
        activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
