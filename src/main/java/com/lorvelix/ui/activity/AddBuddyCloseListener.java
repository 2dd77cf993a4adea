/*
 * Click handler that closes the add-buddy screen by finishing its activity, wrapped in the
 * click-trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddBuddyCloseListener implements View.OnClickListener {

    final AddBuddyActivity activity;

    AddBuddyCloseListener(AddBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
