/*
 * Creates and prepares a looping MediaPlayer for musicPath in the background, stores it in the
 * fragment, and takes its length as maxDuration. onPostRun marks the music as selected only when
 * preparing succeeded.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

import com.lorvelix.task.BackgroundTask;

class PrepareMusicTask extends BackgroundTask {

    final BaseCameraFragment cameraFragment;

    private boolean prepareFailed;

    PrepareMusicTask(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    protected void run() {
        cameraFragment.backMusicPlayer = new MediaPlayer();
        try {
            cameraFragment.backMusicPlayer.setDataSource(cameraFragment.musicPath);
            cameraFragment.backMusicPlayer.prepare();
            cameraFragment.backMusicPlayer.setLooping(true);
            // getDuration is in milliseconds, so a 15 s track sets maxDuration to 15000.
            cameraFragment.maxDuration = cameraFragment.backMusicPlayer.getDuration();
            cameraFragment.backMusicPlayer.setOnPreparedListener(new MusicPreparedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the half-built player is released and the field is set to null, so
            // the null checks in other tasks see no music.
            prepareFailed = true;
            cameraFragment.backMusicPlayer.release();
            cameraFragment.backMusicPlayer = null;
        }
    }

    @Override
    protected void onPostRun() {
        if (!prepareFailed) {
            cameraFragment.setMusicSelected(true);
        }
    }
}
