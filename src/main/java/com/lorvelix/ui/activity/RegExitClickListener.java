/*
 * Confirm button of the registration exit dialog. It closes the dialog, drops the activity's
 * reference to it, and finishes the registration info activity.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.listener.ListenerRegistry;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RegExitClickListener implements View.OnClickListener {

    final RegInfoActivity activity;

    RegExitClickListener(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.exitDialog.dismiss();
        // After this the exitDialog field is null, so any later use of it needs a new dialog
        // first.
        activity.exitDialog = null;
        if (ListenerRegistry.getInstance().isEmpty()) {
            // no action taken in this state
        }
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
