/*
 * Logs each info event from the story video player and completes a pending muted start.
 */
package com.lorvelix.ui.activity;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

class MediaInfoListener implements MediaPlayer.OnInfoListener {
    final MusicPreparedListener parent;

    MediaInfoListener(MusicPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.log("UGCCameraFragment", "info" + what);
        // Code 3 is MediaPlayer's MEDIA_INFO_VIDEO_RENDERING_START. On the first frame after
        // audioPending was set, the player is paused and its volume restored to full. The flag is
        // cleared so later events do not pause it again.
        if (parent.parent.activity.audioPending && what == 3) {
            parent.parent.activity.audioPending = false;
            parent.parent.activity.videoMediaPlayer.pause();
            parent.parent.activity.videoMediaPlayer.setVolume(1, 1);
        }
        return false;
    }
}
