package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

import com.lorvelix.task.BackgroundTask;

/**
 * 准备音乐播放器, 用于 MVCameraActivity
 */
class MusicPrepareTask extends BackgroundTask {

    final MVCameraActivity activity;

    private boolean prepared;

    MusicPrepareTask(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        // A new player replaces any earlier one on the activity. prepare blocks, so this must stay
        // off the UI thread; on an error the player is released and the preparation reported as
        // failed.
        activity.mediaPlayer = new MediaPlayer();

        try {
            activity.mediaPlayer.setDataSource(activity.musicPath);
            activity.mediaPlayer.setOnPreparedListener(new MVCameraMusicPreparedListener(this));
            activity.mediaPlayer.prepare();
            prepared = true;
        } catch (Exception e) {
            e.printStackTrace();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

    }

    @Override
    protected void onPostRun() {
        activity.onMusicPrepared(prepared);
    }
}
