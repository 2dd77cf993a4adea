package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Handles a finished screenshot for the editing activity.
 */
class ScreenshotResultCallback extends UGCEditActivity.ScreenshotCallback {
    final UGCEditActivity.ScreenshotJob owner;

    ScreenshotResultCallback(UGCEditActivity.ScreenshotJob job) {
        // ScreenshotCallback is an inner class, so the activity instance comes from the job.
        job.outer.super();
        this.owner = job;
    }

    @Override
    public void onComplete(String coverPath, String capturePath) {
        owner.outer.dismissProgressDialog();
        // An empty or null cover path counts as failure.
        if (!TextUtils.isEmpty(coverPath)) {
            this.owner.outer.handleScreenshot(coverPath);
        } else {
            Toast.makeText(owner.outer.getActivityContext(), "生成截图失败", 4000).show();
        }
    }
}
