package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when the WeChat user info needed for the share cannot be fetched.
 */
class WxUserInfoFailRunnable implements Runnable {
    final ShareWxUserInfoCallback parent;

    WxUserInfoFailRunnable(ShareWxUserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "获取微信用户信息失败", Toast.LENGTH_SHORT).show();
    }
}
