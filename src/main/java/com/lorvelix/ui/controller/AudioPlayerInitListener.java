/*
 * Init callback from the GL view that fetches the player helper. Only if the video player already
 * exists does it notify onPrepared and prepare background music.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.utils.Logger;

import org.wysaid.view.ALPlayerGLSurfaceView;

class AudioPlayerInitListener implements ALPlayerGLSurfaceView.a_2 {
    final PasterPlayer controller;

    AudioPlayerInitListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void a(int code) {
        Logger.info("VideoController", "onInit" + code);
        controller.playerHelper = controller.glView.getCGEALPlayerHelper();
        // Pairs with PlayerPreparedListener, which sets player and checks playerHelper. Whichever
        // of the two callbacks runs second finds both set and does this step.
        if (controller.player != null) {
            if (controller.listener != null) {
                // A throwing listener is caught so prepareBackMusic still runs.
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
