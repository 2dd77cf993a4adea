/*
 * Closes the controller's current dialog when the view it is attached to is clicked.
 * ProfileHeaderController.showProDialog passes it in, and the dismiss is wrapped in the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ProDialogDismissListener implements View.OnClickListener {
    final ProfileHeaderController profile;

    ProDialogDismissListener(ProfileHeaderController profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        profile.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
