/*
 * Reacts on the UI thread to a failed QQ token request by dismissing the progress dialog, logging
 * the failure under the activity's tag and showing a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;

class QqTokenFailRunnable implements Runnable {
    final NewLoginQQListener host;

    QqTokenFailRunnable(NewLoginQQListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get QQ Token Failed!");
        Toast.makeText(host.activity, "获取QQ验证失败", Toast.LENGTH_SHORT).show();
    }
}
