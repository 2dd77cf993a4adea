/*
 * Dismisses RegNickActivity's exit dialog and leaves the activity open, inside the trace engine's
 * click enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Stays in the registration: only the dialog closes.
 */
class NickExitCancelListener implements View.OnClickListener {
    final RegNickActivity activity;

    NickExitCancelListener(RegNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike NickExitConfirmListener, this does not call finish().
        activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
