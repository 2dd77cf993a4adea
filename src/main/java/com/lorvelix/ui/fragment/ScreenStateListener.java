/*
 * Each callback calls straight into the fragment on the thread the receiver uses, with no check
 * that the fragment is still attached.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.receiver.EventReceiver;

/**
 * Passes the screen events of BaseDialogFragment's receiver to the fragment.
 */
class ScreenStateListener implements EventReceiver.EventListener {
    final BaseDialogFragment fragment;

    ScreenStateListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOn() {
        fragment.onScreenOn();
    }

    @Override
    public void onScreenOff() {
        fragment.onScreenOff();
    }

    /**
     * Home presses reach this listener but change nothing.
     */
    @Override
    public void onHomePressed() {
    }
}
