/*
 * Runs the delayed step of camera setup: it reaches the fragment through the layout runnable and
 * calls updateMusicState(false).
 */
package com.lorvelix.ui.fragment;

class BaseCameraDelayedRunnable implements Runnable {
    final BaseCameraLayoutRunnable parent;

    BaseCameraDelayedRunnable(BaseCameraLayoutRunnable b) {
        parent = b;
    }

    @Override
    public void run() {
        parent.parent.fragment.updateMusicState(false);
    }
}
