/*
 * Prepared callback for the video player. It stores the MediaPlayer, marks the controller
 * prepared, sets the player's volume to zero and reapplies the current filter. It notifies and
 * prepares background music only once playerHelper exists.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

import org.wysaid.view.VideoPlayerGLSurfaceView;

class PlayerPreparedListener implements VideoPlayerGLSurfaceView.c_2 {
    final PasterPlayer controller;

    PlayerPreparedListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void a(MediaPlayer mediaPlayer) {
        Logger.info("VideoController", "playPrepared");
        controller.prepared = true;
        controller.player = mediaPlayer;
        controller.player.setVolume(0.0f, 0.0f);
        controller.setFilter(controller.filterName);
        // Pairs with AudioPlayerInitListener, which runs the same step when that callback arrives
        // second.
        if (controller.playerHelper != null) {
            if (controller.listener != null) {
                try {
                    controller.listener.onPrepared(controller.player);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            controller.prepareBackMusic();
        }
    }
}
