/*
 * A prepared listener that only writes a log entry when the MediaPlayer reports it is prepared.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

import com.tencent.mm.sdk.platformtools.Log;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    final PrepareMusicTask task;

    MusicPreparedListener(PrepareMusicTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("ssssss", "prepare");
    }
}
