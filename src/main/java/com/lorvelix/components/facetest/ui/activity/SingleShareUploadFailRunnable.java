/*
 * Shows a short toast saying the own-head picture upload for a single share failed; it runs on the
 * UI thread.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

class SingleShareUploadFailRunnable implements Runnable {
    final SingleShareHeadUploadCallback parent;

    SingleShareUploadFailRunnable(SingleShareHeadUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "上传图片失败", Toast.LENGTH_SHORT).show();
    }
}
