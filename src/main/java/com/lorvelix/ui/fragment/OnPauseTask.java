/*
 * Background work run on pause. It gives up audio focus and pauses the background music if it is
 * playing, then saves the beauty level and filter name under the keys camera_beauty_level and
 * camera_d_filter.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.task.BackgroundTask;
import com.tencent.mm.sdk.platformtools.Log;

class OnPauseTask extends BackgroundTask {

    final BaseCameraFragment cameraFragment;

    OnPauseTask(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    protected void run() {
        if (cameraFragment.backMusicPlayer != null && cameraFragment.backMusicPlayer.isPlaying()) {
            cameraFragment.audioManager.abandonAudioFocus(cameraFragment.audioFocusListener);
            // Null is checked again because backMusicPlayer is a shared fragment field that
            // PrepareMusicTask sets to null when it fails.
            if (cameraFragment.backMusicPlayer != null) {
                cameraFragment.backMusicPlayer.pause();
            }
        }
        Log.i(TAG, "onPause");
        PreferenceManager.getInstance().save("camera_beauty_level", cameraFragment.beautyLevel);
        PreferenceManager.getInstance().save("camera_d_filter", cameraFragment.filterName);
    }
}
