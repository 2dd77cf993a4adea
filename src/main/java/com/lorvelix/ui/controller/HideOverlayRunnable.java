/*
 * Runs once the editor's bottom menu has slid out: hides the whole editor view and, if a player is
 * set, restarts playback from position zero.
 */
package com.lorvelix.ui.controller;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final PasterEditController controller;

    HideOverlayRunnable(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.rootView.setVisibility(View.GONE);
        if (controller.player != null) {
            controller.player.seekTo(0);
            controller.player.play();
        }
    }
}
