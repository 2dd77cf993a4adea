package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

class FaceMasterShowResultActivity$28$2 implements Runnable {
    final FaceMasterShowResultActivity$28 parent;

    FaceMasterShowResultActivity$28$2(FaceMasterShowResultActivity$28 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "获取微信用户信息失败", 0).show();
    }
}
