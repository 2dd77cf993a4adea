/*
 * Runs when the third-party login request itself fails: it dismisses the progress dialog and shows
 * a short failure toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ThirdPartyLoginFailRunnable implements Runnable {
    final LoginRequestCallback host;

    ThirdPartyLoginFailRunnable(LoginRequestCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.activity.dismissProgressDialog();
        Toast.makeText(this.host.activity, "第三方授权登录失败", Toast.LENGTH_SHORT).show();
    }
}
