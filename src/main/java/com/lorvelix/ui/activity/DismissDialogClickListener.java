/*
 * Click handler that closes the confirm dialog and clears the activity's reference to it, without
 * publishing anything.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

// close confirm dialog
class DismissDialogClickListener implements View.OnClickListener {
    final UGCEditActivity activity;

    DismissDialogClickListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // There is no null check, so confirmDialog must still be set when this click arrives.
        activity.confirmDialog.dismiss();
        activity.confirmDialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
