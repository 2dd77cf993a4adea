/*
 * Sends the edited remark for the profile user, trimmed when it is not null, and closes the remark
 * dialog without waiting for the result.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.group.UserManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 备注dialog 确定
 *
 */
 class RemarkConfirmListener implements View.OnClickListener{

    final ProfileMenuController owner;

    RemarkConfirmListener(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // remark starts as "" and is overwritten by RemarkTextWatcher, so the null check only
        // guards a null coming from the editor.
        if (null != owner.remark) {
            owner.remark = owner.remark.trim();
        }
        UserManager.getInstance().updateBuddyRemark(owner.user.jid, owner.remark, new RemarkCallback(this));
        // Closed at once; the outcome is shown later by the RemarkCallback tasks.
        owner.remarkDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
