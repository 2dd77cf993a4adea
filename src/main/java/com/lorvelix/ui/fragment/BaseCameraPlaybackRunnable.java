/*
 * Calls the fragment's resetAll. BaseCameraVideoRunnable stores an instance as the fragment's
 * stopCallback after a successful recording.
 */
package com.lorvelix.ui.fragment;

class BaseCameraPlaybackRunnable implements Runnable {
    final BaseCameraVideoRunnable parent;

    BaseCameraPlaybackRunnable(BaseCameraVideoRunnable r) {
        parent = r;
    }

    @Override
    public void run() {
        parent.parent.fragment.resetAll();
    }
}
