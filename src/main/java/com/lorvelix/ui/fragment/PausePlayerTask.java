/*
 * A background task that pauses the fragment's background music player, and does nothing when that
 * player is null.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.task.BackgroundTask;

class PausePlayerTask extends BackgroundTask {

    final BaseCameraFragment cameraFragment;

    PausePlayerTask(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    protected void run() {
        if (cameraFragment.backMusicPlayer != null) {
            cameraFragment.backMusicPlayer.pause();
        }
    }
}
