/*
 * Closes GroupDetailActivity's rename dialog without saving anything.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NameDialogCancelListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    NameDialogCancelListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event-trace engine records the click; its exit call runs after the dismiss.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.nameDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
