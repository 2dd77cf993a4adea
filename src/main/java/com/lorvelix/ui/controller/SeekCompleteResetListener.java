/*
 * One-shot seek completion handler used after playback ends: it calls the controller's onPause to
 * reset the play button and the seek bar, then removes itself.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;

class SeekCompleteResetListener implements MediaPlayer.OnSeekCompleteListener {

    final PasterEditController controller;

    SeekCompleteResetListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        controller.onPause();
        mp.setOnSeekCompleteListener(null);
    }
}
