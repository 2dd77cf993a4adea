/*
 * Reports a failed QQ token request: it dismisses the progress dialog, logs the failure under the
 * activity's tag and shows a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;

class QqTokenFailNotifier implements Runnable {
    final NewLoginQQListener host;

    QqTokenFailNotifier(NewLoginQQListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get QQ Token Failed!");
        Toast.makeText(host.activity, "获取QQ验证失败", Toast.LENGTH_SHORT).show();
    }
}
