/*
 * GL-thread step that hands off to the view's UI thread by posting ResumePlaybackRunnable.
 */
package com.lorvelix.ui.controller;

class RenderStartRunnable implements Runnable {
    final RenderStartListener parent;

    RenderStartRunnable(RenderStartListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.controller.glView.post(new ResumePlaybackRunnable(this));
    }
}
