/*
 * Callbacks for the plain load path, mirroring the effect listener. The three-argument method logs
 * and returns false; the one-argument method stores mp, clears playing, then replays or reports
 * completion.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

import org.wysaid.view.VideoPlayerGLSurfaceView;

class PlainPlayerListener implements VideoPlayerGLSurfaceView.b_2 {
    final PasterPlayer owner;

    PlainPlayerListener(PasterPlayer pasterPlayer) {
        this.owner = pasterPlayer;
    }

    @Override
    public boolean a(MediaPlayer mp, int arg1, int arg2) {
        Logger.debug("VideoController", "playFailed-Normal");
        return false;
    }

    @Override
    public void a(MediaPlayer mp) {
        Logger.debug("VideoController", "playComplete" + this.owner.autoLoop);
        this.owner.player = mp;
        this.owner.playing = false;
        // autoLoop defaults to true in PasterPlayer, so unless setAutoLoop(false) is called the
        // video repeats and this path sends no onComplete.
        if (this.owner.autoLoop) {
            this.owner.play();
        } else if (this.owner.listener != null) {
            this.owner.listener.onComplete();
        }
    }
}
