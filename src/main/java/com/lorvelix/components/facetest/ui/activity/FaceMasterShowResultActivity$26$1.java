package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when the helper-head upload fails.
 */
class FaceMasterShowResultActivity$26$1 implements Runnable {
    final FaceMasterShowResultActivity$26 parent;

    FaceMasterShowResultActivity$26$1(FaceMasterShowResultActivity$26 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "上传图片失败", 0).show();
    }
}
