/*
 * Background task that makes one call on the GL view and, if background music is playing, rewinds
 * that music to the start.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

class RestartPlaybackTask extends BackgroundTask {
    final PasterPlayer controller;

    RestartPlaybackTask(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    protected void run() {
        controller.glView.b();
        if (controller.backMusicPlayer != null && controller.backMusicPlayer.isPlaying()) {
            controller.backMusicPlayer.seekTo(0);
        }
    }

}
