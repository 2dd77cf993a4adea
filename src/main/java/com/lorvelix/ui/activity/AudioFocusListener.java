/*
 * Receives audio focus changes for an edit screen and only logs the new focus value; it neither
 * pauses nor resumes any playback.
 */
package com.lorvelix.ui.activity;

import android.media.AudioManager;

import com.tencent.mm.sdk.platformtools.Log;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final BaseEditActivity activity;

    AudioFocusListener(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focuseChange) {
        Log.i("ssssss", "focuseChange" + focuseChange);
    }
}
