/*
 * Starts the ripple animation on rippleBackground; StopRippleRunnable stops it and decides what
 * happens next.
 */
package com.lorvelix.components.changeface.controller.activity;

class ShowRippleRunnable implements Runnable {
    final MagicActivity activity;

    ShowRippleRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        activity.rippleBackground.startRippleAnimation();
    }
}
