/*
 * Once the puzzle video is prepared, stores the player in the fragment and starts it muted. It
 * sets faceTrackingActive so that BaseCameraPlayerInfoListener pauses the player at the first
 * rendered frame, attaches the error and info listeners, and records the video's duration as
 * maxDuration.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

class BaseCameraPlayerPreparedListener implements org.wysaid.j.e.b_2 {
    final BaseCameraRenderCreateCallBack parent;

    BaseCameraPlayerPreparedListener(BaseCameraRenderCreateCallBack b) {
        parent = b;
    }

    @Override
    public void a(MediaPlayer mp) {
        Logger.info("UGCCameraFragment", "mExtraRender---->playPrepared");
        parent.fragment.puzzleMusicPlayer = mp;
        parent.fragment.puzzleMusicPlayer.start();
        parent.fragment.puzzleMusicPlayer.setVolume(0f, 0f);
        parent.fragment.faceTrackingActive = true;
        parent.fragment.puzzleMusicPlayer.setOnErrorListener(new BaseCameraPlayerErrorListener(this));
        parent.fragment.puzzleMusicPlayer.setOnInfoListener(new BaseCameraPlayerInfoListener(this));
        // MediaPlayer.getDuration is in milliseconds, so maxDuration holds the video length in ms.
        parent.fragment.maxDuration = parent.fragment.puzzleMusicPlayer.getDuration();
    }
}
