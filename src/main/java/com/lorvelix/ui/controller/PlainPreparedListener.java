/*
 * Prepared callback for the plain load path. It marks the owner prepared, adopts the MediaPlayer,
 * silences it when muted and notifies the listener. It then starts background-music preparation
 * and queues any chosen filter onto the GL thread.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.lorvelix.utils.Logger;

import org.wysaid.view.VideoPlayerGLSurfaceView;

class PlainPreparedListener implements VideoPlayerGLSurfaceView.c_2 {
    final PasterPlayer owner;

    PlainPreparedListener(PasterPlayer pasterPlayer) {
        this.owner = pasterPlayer;
    }

    @Override
    public void a(MediaPlayer mp) {
        Logger.debug("VideoController", "playPrepared-Normal");
        owner.prepared = true;
        owner.player = mp;
        if (owner.muted) {
            owner.player.setVolume(0.0f, 0.0f);
        }
        if (owner.listener != null) {
            try {
                owner.listener.onPrepared(owner.player);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // prepareBackMusic ends in onMainPlayerPrepared, which uses owner.player, so the player
        // must be stored before this call.
        owner.prepareBackMusic();
        if (!TextUtils.isEmpty(owner.filterName)) {
            owner.glView.queueEvent(new FilterApplyTask(this));
        }
    }
}
