package com.lorvelix.group;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast asking the user to install the QQ client first.
 */
class QqMissingToast2 implements Runnable {
    final ShareManager owner;
    final Activity activity;

    QqMissingToast2(ShareManager shareManager, Activity activity) {
        this.owner = shareManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "请先安装qq客户端", Toast.LENGTH_SHORT).show();
    }
}
