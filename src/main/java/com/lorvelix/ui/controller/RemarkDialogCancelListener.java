/*
 * Closes the remark dialog from its cancel button; nothing is sent, and the typed text stays in
 * the owner's remark field.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class RemarkDialogCancelListener implements View.OnClickListener {

    final ProfileMenuController owner;

    RemarkDialogCancelListener(ProfileMenuController ower1) {
        owner = ower1;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.remarkDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
