/*
 * Opens ChatDetailActivity's add-buddy dialog on a tap. The NBSEventTraceEngine enter and exit
 * calls bracket the handler, so the tap is traced as one click event.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The stranger's add button: asks for the request's words.
 */
class AddBuddyClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    AddBuddyClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showAddBuddyDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
