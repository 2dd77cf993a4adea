/*
 * Result callback for a LoginTask. On success it clears pending registration info, remembers the
 * typed account and posts LoginSuccessRunnable. On error it posts LoginErrorRunnable unless the
 * user has cancelled the login.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.RegEngine;

class LoginCallback implements ResultCallback {
    final LoginActivity.LoginTask task;

    LoginCallback(LoginActivity.LoginTask task) {
        this.task = task;
    }

    @Override
    public void onResp(Object o) {
        //登陆后取消注册
        RegEngine.getInstance().clearRegInfo();
        // Reads the field as it is now, untrimmed, not the trimmed value that was sent.
        String account = task.activity.accountEdit.getText().toString();
        PreferenceManager.getInstance().putString("login_acc", account);
        task.activity.runOnUiThread(new LoginSuccessRunnable(this));
    }

    @Override
    public void onError(Object o) {
        // A cancelled login shows no error and leaves the loading state untouched.
        if (task.activity.loginCanceled) {
            return;
        }
        task.activity.runOnUiThread(new LoginErrorRunnable(this, o));
    }

    @Override
    public void onCancel() {

    }
}
