/*
 * Tells the user the recorded video could not be read and closes the screen so they can record
 * again.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.widget.Toast;

class VideoReadFailRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    VideoReadFailRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, "获取视频失败，请重新录制", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
