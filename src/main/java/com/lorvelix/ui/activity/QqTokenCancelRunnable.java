/*
 * Reacts on the UI thread to a cancelled QQ token request: it dismisses the progress dialog, logs
 * the cancel under the activity's tag and shows a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;

class QqTokenCancelRunnable implements Runnable {
    final NewLoginQQListener host;

    QqTokenCancelRunnable(NewLoginQQListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get QQ Token cancel!");
        Toast.makeText(host.activity, "获取QQ验证已取消", Toast.LENGTH_SHORT).show();
    }
}
