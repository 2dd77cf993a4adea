/*
 * Reacts on the UI thread to a cancelled Weibo token request: it dismisses the progress dialog,
 * logs the cancel under the activity's tag and shows a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;

class WeiboTokenCancelRunnable implements Runnable {
    final WeiboLoginListener host;

    WeiboTokenCancelRunnable(WeiboLoginListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get Weibo Token canceled");
        Toast.makeText(host.activity, "已取消获取微博验证", Toast.LENGTH_SHORT).show();
    }
}
