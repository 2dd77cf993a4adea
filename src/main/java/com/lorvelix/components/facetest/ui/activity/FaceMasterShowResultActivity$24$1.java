package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when the own-head upload for a pair share fails.
 */
class FaceMasterShowResultActivity$24$1 implements Runnable {
    final FaceMasterShowResultActivity$24 parent;

    FaceMasterShowResultActivity$24$1(FaceMasterShowResultActivity$24 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "上传图片失败", 0).show();
    }
}
