/*
 * Click handler that starts InviteContactActivity from the AddBuddyActivity it was built with,
 * wrapped in the trace engine's enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Opens the invite-contact screen with mode 0.
 */
class AddBuddyInviteClickListener implements View.OnClickListener {
    final AddBuddyActivity activity;

    AddBuddyInviteClickListener(AddBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, InviteContactActivity.class);
        intent.putExtra("mode", 0);
        activity.startActivity(intent);
        // This exit call pairs with the enter call above, so the trace covers the whole launch.
        NBSEventTraceEngine.onClickEventExit();
    }
}
