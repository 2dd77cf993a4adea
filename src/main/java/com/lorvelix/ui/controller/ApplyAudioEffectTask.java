/*
 * Background task that sends the controller's current audioEffectType to the GL view and, if
 * background music is playing, rewinds that music to the start.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

class ApplyAudioEffectTask extends BackgroundTask {
    final PasterPlayer controller;

    ApplyAudioEffectTask(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    protected void run() {
        controller.glView.setAudioEffect(controller.audioEffectType);
        if (controller.backMusicPlayer != null && controller.backMusicPlayer.isPlaying()) {
            controller.backMusicPlayer.seekTo(0);
        }
    }
}
