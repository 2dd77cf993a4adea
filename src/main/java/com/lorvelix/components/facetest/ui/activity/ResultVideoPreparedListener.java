/*
 * Runs when the result video is prepared. It keeps the player on the activity and mutes it. It
 * then either replays the finished video or, on first preparation, grabs the opening frame and
 * starts face detection.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.lorvelix.utils.Logger;

import org.wysaid.view.SimplePlayerGLSurfaceView;

class ResultVideoPreparedListener implements SimplePlayerGLSurfaceView.d_2 {
    final ResultVideoLoadRunnable parent;

    ResultVideoPreparedListener(ResultVideoLoadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void playPrepared(MediaPlayer player) {
        this.parent.parent.activity.mMediaPlayer = player;
        if (this.parent.parent.activity.mMediaPlayer == null) {
            Logger.d(this.parent.parent.activity.Tag , "mMediaPlayer is null!");
            this.parent.parent.activity.onResume();
        }
        // Both volume channels are set to zero, so playback is silent.
        this.parent.parent.activity.mMediaPlayer.setVolume(0.0F, 0.0F);
        // After a completed run the video simply restarts from the beginning, and no frame is
        // grabbed again.
        if (this.parent.parent.activity.isVideoFinished) {
            this.parent.parent.activity.mMediaPlayer.seekTo(0);
            this.parent.parent.activity.mMediaPlayer.start();
        } else {
            this.parent.parent.activity.mMediaPlayer.seekTo(0);
            this.parent.parent.activity.mBitmap = this.parent.parent.activity.getBitmapOfTime(0L);
            // Without a frame at time 0 no face can be analysed, so the user is asked to record
            // again and the screen closes.
            if (this.parent.parent.activity.mBitmap == null) {
                Toast.makeText(this.parent.parent.activity, "获取人脸图像失败，请重新录制", Toast.LENGTH_SHORT).show();
                this.parent.parent.activity.finish();
            } else {
                this.parent.parent.activity.mIvShow.setImageBitmap(this.parent.parent.activity.mBitmap);
                this.parent.parent.activity.mIvShow.setVisibility(View.VISIBLE);
                this.parent.parent.activity.doDetectFace();
            }

        }
    }
}
