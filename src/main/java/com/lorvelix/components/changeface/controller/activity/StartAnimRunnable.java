/*
 * Starts animationDrawable with no null check, unlike StopAnimRunnable, so the drawable must be
 * set before this runs.
 */
package com.lorvelix.components.changeface.controller.activity;

class StartAnimRunnable implements Runnable {
    final MagicActivity activity;

    StartAnimRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        activity.animationDrawable.start();
    }
}
