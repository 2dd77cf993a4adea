/*
 * Runnable posted to the UI handler when WeChat is missing; it shows a short toast on the given
 * context asking the user to install it.
 */
package com.lorvelix.group;

import android.content.Context;
import android.widget.Toast;

class WxNotInstalledToast implements Runnable {
    final ShareManager manager;
    final Context context;

    WxNotInstalledToast(ShareManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
    }
}
