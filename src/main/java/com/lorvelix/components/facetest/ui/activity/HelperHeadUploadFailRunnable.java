/*
 * Run on the UI thread by HelperHeadUploadCallback.onError after the progress dialog is dismissed,
 * with that callback's activity as the toast context.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when the helper-head upload fails.
 */
class HelperHeadUploadFailRunnable implements Runnable {
    final HelperHeadUploadCallback parent;

    HelperHeadUploadFailRunnable(HelperHeadUploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(this.parent.activity, "上传图片失败", Toast.LENGTH_SHORT).show();
    }
}
