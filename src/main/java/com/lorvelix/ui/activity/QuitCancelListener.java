/*
 * Closes GroupDetailActivity's quit confirmation dialog without leaving the group, wrapping the
 * click in the trace engine's enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuitCancelListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    QuitCancelListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.quitDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
