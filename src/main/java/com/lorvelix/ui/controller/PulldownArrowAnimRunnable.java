package com.lorvelix.ui.controller;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Starts the pull-down tip's arrow frames once the image is laid out.
 */
class PulldownArrowAnimRunnable implements Runnable {
    final StoryFinalTipView tipView;

    PulldownArrowAnimRunnable(StoryFinalTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void run() {
        Drawable arrow = tipView.pulldownImage.getDrawable();
        if (arrow instanceof AnimationDrawable) {
            ((AnimationDrawable) arrow).start();
        }
    }
}
