/*
 * Flips the members adapter between delete mode and normal mode on each tap, inside the trace
 * engine's click enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The owner's action turns the members' delete buttons on and off.
 */
class OwnerActionClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    OwnerActionClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reads the adapter's current deleteMode and passes its negation, so two taps bring it
        // back to where it started.
        activity.membersAdapter.setDeleteMode(!activity.membersAdapter.deleteMode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
