package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

import com.lorvelix.task.BackgroundTask;

/**
 * 准备音乐播放器, 用于 MVCameraActivity
 */
class MusicPrepareTask extends BackgroundTask {

    final MVCameraActivity activity;

    MusicPrepareTask(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        // A new player replaces any earlier one on the activity. prepare blocks, so this must stay
        // off the UI thread; errors are only printed.
        activity.mediaPlayer = new MediaPlayer();

        try {
            activity.mediaPlayer.setDataSource(activity.musicPath);
            activity.mediaPlayer.setOnPreparedListener(new MusicPreparedListener2(this));
            activity.mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPostRun() {
        activity.onMusicPrepared(true);
    }
}
