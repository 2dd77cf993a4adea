/*
 * An audio focus listener with an empty callback, so focus changes lead to no action at all.
 */
package com.lorvelix.ui.fragment;

import android.media.AudioManager;

class IgnoreAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final BaseCameraFragment cameraFragment;

    IgnoreAudioFocusListener(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void onAudioFocusChange(int focuseChange) {
    }
}
