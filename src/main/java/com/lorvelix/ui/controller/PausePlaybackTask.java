/*
 * Background task that pauses the player through playerHelper, which must already be set by the
 * init callback.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

class PausePlaybackTask extends BackgroundTask {
    final PasterPlayer controller;

    PausePlaybackTask(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    protected void run() {
        controller.playerHelper.getPlayer().pause();
    }
}
