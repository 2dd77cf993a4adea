/*
 * Starts the given translate animation on the picker activity's folder toggle view when run, so
 * the start can be posted instead of run at once.
 */
package com.lorvelix.ui.activity;

import android.view.animation.TranslateAnimation;

class StartAnimationRunnable implements Runnable {

    private final PickerAlbumActivity activity;
    private final TranslateAnimation animation;

    StartAnimationRunnable(PickerAlbumActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.folderToggle.startAnimation(animation);
    }
}
