/*
 * Watches info events from the puzzle video player to end the muted warm-up set up by
 * BaseCameraPlayerPreparedListener or BaseCameraRenderCreateCallBack.
 */
package com.lorvelix.ui.fragment;

import android.media.MediaPlayer;

class BaseCameraPlayerInfoListener implements MediaPlayer.OnInfoListener {
    final BaseCameraPlayerPreparedListener parent;

    BaseCameraPlayerInfoListener(BaseCameraPlayerPreparedListener b) {
        parent = b;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        com.lorvelix.utils.Logger.info("UGCCameraFragment", "info" + what);
        // When faceTrackingActive is set and the first video frame renders, the flag is cleared
        // and the player is paused with its volume restored to full. The video is left holding its
        // first frame.
        if (parent.parent.fragment.faceTrackingActive && what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            parent.parent.fragment.faceTrackingActive = false;
            parent.parent.fragment.puzzleMusicPlayer.pause();
            parent.parent.fragment.puzzleMusicPlayer.setVolume(1f, 1f);
        }
        return false;
    }
}
