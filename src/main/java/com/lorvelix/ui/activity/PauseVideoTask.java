/*
 * A BackgroundTask whose run() pauses the activity's videoMediaPlayer. With no player it does
 * nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.task.BackgroundTask;

class PauseVideoTask extends BackgroundTask {
    final MVCameraActivity activity;

    PauseVideoTask(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if (activity.videoMediaPlayer != null) {
            activity.videoMediaPlayer.pause();
        }
    }
}
