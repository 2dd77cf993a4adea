/*
 * Result of the nickname check. Success calls onNicknameValid directly on the calling thread.
 * Error and cancel each post a runnable to the UI thread, which shows a network error tip or a
 * nickname error tip respectively.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class NicknameCheckCallback implements ResultCallback{
    final NewRegisterAcitivty activity;

    NicknameCheckCallback(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        activity.onNicknameValid();
    }

    @Override
    public void onError(Object data) {
        activity.runOnUiThread(new NicknameNetErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new RegisterNickErrorRunnable(this));
    }
}
