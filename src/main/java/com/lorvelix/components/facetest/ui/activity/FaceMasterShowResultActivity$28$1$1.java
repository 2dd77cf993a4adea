package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when publishing the result fails.
 */
class FaceMasterShowResultActivity$28$1$1 implements Runnable {
    final FaceMasterShowResultActivity$28$1 parent;

    FaceMasterShowResultActivity$28$1$1(FaceMasterShowResultActivity$28$1 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.parent.activity, "提交测测失败", 0).show();
    }
}
