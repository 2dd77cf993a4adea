package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

/**
 * Shown when the recorded video cannot be read; closes the screen so the user can record again.
 */
class VideoReadFailRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    VideoReadFailRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "获取视频失败，请重新录制", 0).show();
        this.activity.finish();
    }
}
