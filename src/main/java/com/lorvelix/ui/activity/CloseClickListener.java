/*
 * Click handler that closes the exit dialog, if one is open, and then finishes the edit activity,
 * with click-tracing enter and exit calls around both steps.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// close popup and finish
class CloseClickListener implements View.OnClickListener {
    final UGCEditActivity activity;

    CloseClickListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.exitDialog != null) {
            activity.exitDialog.dismiss();
            // Clearing the field lets later null checks treat the dialog as gone.
            activity.exitDialog = null;
        }
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
