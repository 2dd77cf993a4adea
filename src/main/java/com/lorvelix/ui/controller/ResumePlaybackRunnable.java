/*
 * Last step, on the UI thread, of the chain started by RenderStartListener. It calls pause on the
 * controller.
 */
package com.lorvelix.ui.controller;

class ResumePlaybackRunnable implements Runnable {
    final RenderStartRunnable parent;

    ResumePlaybackRunnable(RenderStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.controller.pause();
    }
}
