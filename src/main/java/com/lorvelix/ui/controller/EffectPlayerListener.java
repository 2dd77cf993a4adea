/*
 * Callbacks that PasterPlayer hands to the GL view when it loads a video on the effect path. The
 * three-argument method only logs and returns false. The one-argument method stores mp, clears
 * playing, then either replays or reports completion.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

import org.wysaid.view.VideoPlayerGLSurfaceView;

class EffectPlayerListener implements VideoPlayerGLSurfaceView.b_2 {
    final PasterPlayer owner;

    EffectPlayerListener(PasterPlayer pasterPlayer) {
        this.owner = pasterPlayer;
    }

    @Override
    public boolean a(MediaPlayer mp, int what, int extra) {
        Logger.debug("VideoController", "playFailed");
        return false;
    }

    @Override
    public void a(MediaPlayer mp) {
        Logger.debug("VideoController", "playComplete" + this.owner.autoLoop);
        this.owner.player = mp;
        this.owner.playing = false;
        // playing was cleared just above, so play() passes its own guard and restarts; otherwise
        // the listener, if set, gets onComplete.
        if (this.owner.autoLoop) {
            this.owner.play();
        } else if (this.owner.listener != null) {
            this.owner.listener.onComplete();
        }
    }
}
