/*
 * Shows a short toast saying the own-head picture upload for a paired share failed; it runs on the
 * UI thread.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

class PairShareUploadFailRunnable implements Runnable {
    final PairShareHeadUploadCallback parent;

    PairShareUploadFailRunnable(PairShareHeadUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "上传图片失败", Toast.LENGTH_SHORT).show();
    }
}
