/*
 * An audio focus listener whose only response to a focus change is to log the change code at info
 * level.
 */
package com.lorvelix.ui.fragment;

import android.media.AudioManager;

import com.tencent.mm.sdk.platformtools.Log;

class AudioFocusLogger implements AudioManager.OnAudioFocusChangeListener {

    final OnPauseTask task;

    AudioFocusLogger(OnPauseTask task) {
        this.task = task;
    }

    @Override
    public void onAudioFocusChange(int focuseChange) {
        Log.i("ssssss", "focuseChange" + focuseChange);
    }
}
