/*
 * Leaves registration from the exit dialog: it dismisses exitDialog, clears the activity's
 * reference to it and finishes the activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.listener.ListenerRegistry;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegisterExitClickListener implements View.OnClickListener {
    final NewRegisterAcitivty activity;

    RegisterExitClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.exitDialog.dismiss();
        // The field is null after this click, so any later use of exitDialog needs a new dialog.
        this.activity.exitDialog = null;
        if (ListenerRegistry.getInstance().isEmpty()) {
        }
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
