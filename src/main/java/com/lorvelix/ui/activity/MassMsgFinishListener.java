/*
 * Closes the mass-message screen on a click, wrapping finish() between the tracing engine's enter
 * and exit calls so the click is recorded as one event.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MassMsgFinishListener implements View.OnClickListener {
    final MassMsgActivity activity;

    MassMsgFinishListener(MassMsgActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
