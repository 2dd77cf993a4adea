/*
 * Ends a failed Weixin token fetch on the UI thread: it closes the progress dialog, then shows a
 * short toast reporting the failure.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class NewLoginWeixinErrorRunnable implements Runnable {
    final NewLoginWeixinCallback callback;

    NewLoginWeixinErrorRunnable(NewLoginWeixinCallback newLoginWeixinCallback) {
        this.callback = newLoginWeixinCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.activity.dismissProgressDialog();
        Toast.makeText(this.callback.activity, "获取微信验证失败", Toast.LENGTH_SHORT).show();
    }
}
