/*
 * Logs media player errors with their what and extra codes. It returns false, which under
 * MediaPlayer's contract leads the player to call its completion listener.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

import com.tencent.mm.sdk.platformtools.Log;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final MusicPreparedListener parent;

    MediaErrorListener(MusicPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("UGCCameraFragment", "OnError" + what + "::::" + extra);
        return false;
    }
}
