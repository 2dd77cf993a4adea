/*
 * Starts a prepared ValueAnimator with a 300 ms duration when run; expandMoreButton posts it to
 * moreButton so the start waits until after the width reset.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;

class AnimatorStartRunnable implements Runnable {
    final StoryUserInfoController controller;
    final ValueAnimator animator;

    AnimatorStartRunnable(StoryUserInfoController controller, ValueAnimator animator) {
        this.controller = controller;
        this.animator = animator;
    }

    public void run() {
        animator.setDuration(300).start();
    }
}
