/*
 * Closes the blacklist dialog from its cancel button without sending a request; the null check
 * makes the tap do nothing if no dialog was stored.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class BlacklistDialogCancelListener implements View.OnClickListener {

    final ProfileMenuController owner;

    BlacklistDialogCancelListener(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(owner.blacklistDialog != null) {
            owner.blacklistDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
