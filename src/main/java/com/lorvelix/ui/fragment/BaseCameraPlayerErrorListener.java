/*
 * Logs errors from the puzzle video player, with the what and extra codes.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

import com.tencent.mm.sdk.platformtools.Log;

class BaseCameraPlayerErrorListener implements MediaPlayer.OnErrorListener {
    final BaseCameraPlayerPreparedListener parent;

    BaseCameraPlayerErrorListener(BaseCameraPlayerPreparedListener b) {
        parent = b;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.i("UGCCameraFragment", "OnError" + what + "::::" + extra);
        return false;
    }
}
