/*
 * Completes a LoginTask. Success clears the stored registration info, saves loginJid as login_acc
 * in preferences and hands the screen to NewLoginSuccessRunnable. An error goes to
 * NewLoginErrorRunnable on the UI thread, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.RegEngine;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.callback.ResultCallback;

class LoginTaskCallback implements ResultCallback {
    final NewLoginActivity.LoginTask task;

    LoginTaskCallback(NewLoginActivity.LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public void onResp(Object result) {
        RegEngine.getInstance().clearRegInfo();
        PreferenceManager.getInstance().putString("login_acc", this.task.activity.loginJid);
        this.task.activity.runOnUiThread(new NewLoginSuccessRunnable(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object data) {
        this.task.activity.runOnUiThread(new NewLoginErrorRunnable(this, data));
    }
}
