package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Closes profile.dialog. That field is overwritten by each new dialog, so this closes the most
 * recent one.
 */
class ProfileDialogDismissListener implements View.OnClickListener {
    final ProfileHeaderController profile;

    ProfileDialogDismissListener(ProfileHeaderController profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        profile.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
