/*
 * Starts the activity's loop playback. ExportFinishRunnable stores one on the activity after a
 * successful export.
 */
package com.lorvelix.ui.activity;

class LoopPlayRunnable implements Runnable {
    final ExportFinishRunnable parent;

    LoopPlayRunnable(ExportFinishRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.startLoopPlayback();
    }
}
