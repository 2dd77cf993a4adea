/*
 * Runnable wrapper that calls the fragment's initCamera when run.
 */
package com.lorvelix.ui.fragment;

class BaseCameraUpdateRunnable implements Runnable {
    final BaseCameraFragment fragment;

    BaseCameraUpdateRunnable(BaseCameraFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.initCamera();
    }

}
