/*
 * Audio-focus listener for MVCameraActivity that holds a reference to the activity but takes no
 * action when focus changes.
 */
package com.lorvelix.ui.activity;

import android.media.AudioManager;

/**
 * 音频焦点监听, 用于 MVCameraActivity
 */
class CameraAudioFocusListener implements AudioManager.OnAudioFocusChangeListener{

    final MVCameraActivity activity;

    CameraAudioFocusListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
