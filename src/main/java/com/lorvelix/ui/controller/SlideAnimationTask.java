/*
 * A Runnable that animates a view's y property from startY to endY over the given duration. With
 * overshoot set, it adds an OvershootInterpolator and a 200 ms start delay, so the chat and snap
 * buttons start after the footer bar and pass their target before settling.
 * ProfileHeaderController.animateY creates one for each view on each slide.
 */
package com.lorvelix.ui.controller;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

class SlideAnimationTask implements Runnable {
    final float endY;
    final float startY;
    final long duration;
    final boolean overshoot;
    final ProfileHeaderController profile;
    final View target;

    SlideAnimationTask(ProfileHeaderController profile, View target, float startY, float endY, long duration, boolean overshoot) {
        this.profile = profile;
        this.target = target;
        this.startY = startY;
        this.endY = endY;
        this.duration = duration;
        this.overshoot = overshoot;
    }

    @Override
    public void run() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "y", startY, endY).
                setDuration(duration);
        if (overshoot) {
            animator.setInterpolator(new OvershootInterpolator());
        }
        animator.setStartDelay(overshoot ? 200 : 0);
        animator.start();
    }
}
