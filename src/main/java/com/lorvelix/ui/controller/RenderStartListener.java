/*
 * Info listener on the video player that reacts only to info type 3 and then removes itself, so it
 * acts at most once.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;
import android.util.Log;

class RenderStartListener implements MediaPlayer.OnInfoListener {
    final PasterPlayer controller;

    RenderStartListener(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int type, int extra) {
        Log.i("ssssss", "what:" + type);
        if (type != 3) {
            return false;
        }
        // When playEnabled is false, a runnable goes onto the GL thread, and that runnable in turn
        // posts a pause back to the UI thread.
        if (!controller.playEnabled) {
            controller.glView.queueEvent(new RenderStartRunnable(this));

        }
        controller.player.setOnInfoListener(null);
        return true;
    }
}
