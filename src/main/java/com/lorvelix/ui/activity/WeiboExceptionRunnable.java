/*
 * Reports a Weibo authorization exception on the UI thread: it dismisses the progress dialog, logs
 * the exception's message under the activity's tag and shows a short failure toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.Logger;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboExceptionRunnable implements Runnable {
    final WeiboLoginListener host;
    final WeiboException exception;

    WeiboExceptionRunnable(WeiboLoginListener host, WeiboException exception) {
        this.host = host;
        this.exception = exception;
    }

    @Override
    public void run() {
        host.activity.dismissProgressDialog();
        Logger.d(host.activity.TAG, "get Weibo Token Failed:" + this.exception.getMessage());
        Toast.makeText(host.activity, "获取微博验证失败", Toast.LENGTH_SHORT).show();
    }
}
