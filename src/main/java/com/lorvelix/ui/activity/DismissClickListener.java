/*
 * Closes confirmDialog on a click and does nothing else; the trace enter and exit calls wrap the
 * handler so the click is recorded.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissClickListener implements View.OnClickListener {
    final NewRegisterAcitivty activity;

    DismissClickListener(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
