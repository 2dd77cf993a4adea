/*
 * Wraps a call to the fragment's resumeCamera with a fixed boolean so that the call can be handed
 * off as a Runnable.
 */
package com.lorvelix.ui.fragment;

class BaseCameraFlagRunnable implements Runnable {
    final BaseCameraFragment fragment;
    final boolean visible;

    BaseCameraFlagRunnable(BaseCameraFragment f, boolean v) {
        fragment = f;
        visible = v;
    }

    @Override
    public void run() {
        fragment.resumeCamera(visible);
    }

}
