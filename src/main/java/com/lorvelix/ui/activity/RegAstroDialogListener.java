/*
 * Click handler that dismisses RegAstroActivity's errorDialog between the NBS click trace enter
 * and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Closes RegAstroActivity's year error dialog, back to the picker.
 */
class RegAstroDialogListener implements View.OnClickListener {
    final RegAstroActivity activity;

    RegAstroDialogListener(RegAstroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.errorDialog.dismiss();
        // The exit call closes the trace opened at the start of the click, so it comes after the
        // dismiss.
        NBSEventTraceEngine.onClickEventExit();
    }
}
