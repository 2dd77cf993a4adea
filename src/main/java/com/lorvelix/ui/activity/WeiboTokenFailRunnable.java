/*
 * Reacts on the UI thread to an invalid Weibo token: it dismisses the progress dialog, logs the
 * failure under the activity's tag and shows a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;

class WeiboTokenFailRunnable implements Runnable {
    final WeiboLoginListener host;

    WeiboTokenFailRunnable(WeiboLoginListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get weibo Token Failed!");
        Toast.makeText(host.activity, "获取微博验证失败", Toast.LENGTH_SHORT).show();
    }
}
