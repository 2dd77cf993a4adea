/*
 * Posted by CameraReadyRunnable 500 ms after camera setup. It calls setPreviewEnabled(false) on
 * the activity.
 */
package com.lorvelix.ui.activity;

class PostDelayRunnable implements Runnable {
    final CameraReadyRunnable parent;

    PostDelayRunnable(CameraReadyRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.setPreviewEnabled(false);
    }
}
