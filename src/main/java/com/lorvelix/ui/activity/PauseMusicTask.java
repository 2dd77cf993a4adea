/*
 * A BackgroundTask whose run() pauses the activity's videoController. With a null controller it
 * does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;

class PauseMusicTask extends BackgroundTask {
    final MVCameraActivity activity;

    PauseMusicTask(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if (activity.videoController != null) {
            activity.videoController.pause();
        }
    }
}
