/*
 * Closes the profile screen's confirmDialog on a click and then drops the activity's reference to
 * it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MeDialogResetListener implements View.OnClickListener {
    final MeActivity activity;

    MeDialogResetListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.confirmDialog.dismiss();
        // Cleared after dismiss, so the activity no longer holds the closed dialog.
        this.activity.confirmDialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
