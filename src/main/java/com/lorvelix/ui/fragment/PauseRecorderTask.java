/*
 * A background task that pauses the fragment's puzzleMusicPlayer, and does nothing when that
 * player is null.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.task.BackgroundTask;

class PauseRecorderTask extends BackgroundTask {

    final BaseCameraFragment cameraFragment;

    PauseRecorderTask(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    protected void run() {
        if (cameraFragment.puzzleMusicPlayer != null) {
            cameraFragment.puzzleMusicPlayer.pause();
        }
    }
}
