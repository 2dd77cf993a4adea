/*
 * Stops animationDrawable only if it has been set, so this can run safely before any animation was
 * created.
 */
package com.lorvelix.components.changeface.controller.activity;

class StopAnimRunnable implements Runnable {
    final MagicActivity activity;

    StopAnimRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        if (activity.animationDrawable != null) {
            activity.animationDrawable.stop();
        }
    }
}
