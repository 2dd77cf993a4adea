/*
 * Updates the paster editor's seek bar while the video plays: each message copies the player's
 * position into the seek bar and posts the next message 300 ms later, as long as the controller's
 * playing flag stays set. onPlay starts the loop, and onPause clears the flag, so the next message
 * ends it.
 */
package com.lorvelix.ui.controller;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PasterRefreshHandler extends Handler {

    final PasterEditController controller;

    PasterRefreshHandler(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (controller.playing) {
            try {
                if (controller.player != null && controller.player.isPlaying()) {
                    Log.i("iiiiii", "refresh----Paster");
                    int pos = controller.player.getPosition();
                    controller.seekBar.setProgress(pos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            controller.handler.sendEmptyMessageDelayed(0, 300);
        }
    }
}
