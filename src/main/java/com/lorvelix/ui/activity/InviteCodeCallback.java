/*
 * Receives the result of the invite-code submission. It posts success or error handling to the UI
 * thread through separate runnables, and a cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class InviteCodeCallback implements ResultCallback {

    final RegInviteCodeActivity activity;

    InviteCodeCallback(RegInviteCodeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResp(Object obj) {
        UiThreadHelper.post(new InviteCodeSuccessRunnable(this));
    }

    @Override
    public void onError(Object err) {
        UiThreadHelper.post(new InviteCodeErrorRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
