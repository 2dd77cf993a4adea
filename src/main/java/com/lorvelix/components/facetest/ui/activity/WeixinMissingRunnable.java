/*
 * Closes the progress dialog, then shows a toast asking the user to install WeChat.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

class WeixinMissingRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    WeixinMissingRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity, "请安装微信", Toast.LENGTH_SHORT).show();
    }
}
