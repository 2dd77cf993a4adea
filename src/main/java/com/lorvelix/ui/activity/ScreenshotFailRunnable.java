package com.lorvelix.ui.activity;

import android.widget.Toast;

/**
 * Reports a failed screenshot.
 */
class ScreenshotFailRunnable implements Runnable {
    final UGCEditActivity.ScreenshotCallback owner;

    ScreenshotFailRunnable(UGCEditActivity.ScreenshotCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.outer.dismissProgressDialog();
        // Two nulls tell the callback that no file was produced.
        owner.onComplete(null, null);
        Toast.makeText(owner.outer.getActivityContext(), "生成截图失败", 4000).show();
    }
}
