/*
 * Background task that starts the player through playerHelper, so it must run only after the init
 * callback has set the helper.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

//开始播放的任务
class StartPlaybackTask extends BackgroundTask {
    final PasterPlayer controller;

    StartPlaybackTask(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    protected void run() {
        controller.playerHelper.start();

    }
}
