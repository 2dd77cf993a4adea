/*
 * One-shot seek completion handler: it mutes the MediaPlayer and starts it, then sets up
 * PlayerInfoListener to pause at the next buffering start. It also clears the controller's seeking
 * flag and then removes itself.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

import com.lorvelix.utils.Logger;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final PasterEditController controller;

    SeekCompleteListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mp.setVolume(0, 0);
        mp.start();
        mp.setOnInfoListener(new PlayerInfoListener(this));
        Logger.log("ssssddd", "seek--->" + mp.getCurrentPosition());
        controller.seeking = false;
        mp.setOnSeekCompleteListener(null);
    }
}
