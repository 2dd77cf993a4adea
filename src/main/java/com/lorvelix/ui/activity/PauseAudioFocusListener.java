/*
 * Listener passed by CameraPauseTask when it abandons audio focus; any focus change it later
 * receives is only logged with its code.
 */
package com.lorvelix.ui.activity;

import android.media.AudioManager;

import com.tencent.mm.sdk.platformtools.Log;

/**
 * 音频焦点监听, 用于 MVCameraActivity
 */
class PauseAudioFocusListener implements AudioManager.OnAudioFocusChangeListener{

    final CameraPauseTask parent;

    PauseAudioFocusListener(CameraPauseTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAudioFocusChange(int focuseChange) {
        Log.i("ssssss", "focuseChange" + focuseChange);
    }
}
