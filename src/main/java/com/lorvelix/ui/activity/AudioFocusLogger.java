/*
 * Audio focus listener for the edit activity that only logs each focus change code; it changes no
 * playback state.
 */
package com.lorvelix.ui.activity;

import android.media.AudioManager;

import com.tencent.mm.sdk.platformtools.Log;

class AudioFocusLogger implements AudioManager.OnAudioFocusChangeListener {
    final BaseEditActivity activity;

    AudioFocusLogger(BaseEditActivity a) {
        this.activity = a;
    }

    @Override
    public void onAudioFocusChange(int focuseChange) {
        // The logged value is the raw focus-change constant from AudioManager, appended to a fixed
        // prefix.
        Log.i("ssssss", "focuseChange" + focuseChange);
    }
}
