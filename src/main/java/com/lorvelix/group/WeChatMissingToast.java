/*
 * When run, shows a fixed Chinese message as a short toast on the stored context. Toast needs a
 * thread with a Looper, such as the UI thread.
 */
package com.lorvelix.group;

import android.content.Context;
import android.widget.Toast;

class WeChatMissingToast implements Runnable {
    final ShareManager owner;
    final Context context;

    WeChatMissingToast(ShareManager shareManager, Context context) {
        this.owner = shareManager;
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
    }
}
