/*
 * Runs when the third-party login reply lacks a jid or a password: it dismisses the progress
 * dialog and shows a short failure toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ThirdPartyInfoFailRunnable implements Runnable {
    final LoginRequestCallback host;

    ThirdPartyInfoFailRunnable(LoginRequestCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.dismissProgressDialog();
        Toast.makeText(this.host.activity, "第三方授权登录获取信息失败", Toast.LENGTH_SHORT).show();
    }
}
