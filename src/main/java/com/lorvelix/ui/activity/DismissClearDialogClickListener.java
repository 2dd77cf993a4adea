/*
 * Dismiss-only handler for clearMessagesDialog: closes the dialog without deleting anything, the
 * counterpart of ClearAllMessagesClickListener, with NBSEventTraceEngine enter and exit around the
 * call.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClearDialogClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DismissClearDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.clearMessagesDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
