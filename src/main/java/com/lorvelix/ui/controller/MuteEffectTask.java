/*
 * Background task that PasterPlayer.setVideoMuted starts on the effect path; its run calls the GL
 * view's a() method.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

class MuteEffectTask extends BackgroundTask {
    final PasterPlayer owner;

    MuteEffectTask(PasterPlayer pasterPlayer) {
        this.owner = pasterPlayer;
    }

    @Override
    protected void run() {
        this.owner.glView.a();
    }
}
