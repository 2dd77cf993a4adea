/*
 * Negative button of RegAstroActivity's exit dialog: it dismisses exitDialog inside the NBS click
 * trace and leaves the activity running.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Stays in the registration: only the dialog closes.
 */
class RegAstroExitCancelListener implements View.OnClickListener {
    final RegAstroActivity activity;

    RegAstroExitCancelListener(RegAstroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the dialog goes, with no finish() call, unlike the confirm listener.
        activity.exitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
