/*
 * Builds and starts a four-step vertical bounce of the given view: its y position rises to -75 px
 * and bounces back down, and this happens twice in a row. The listener on the last step then calls
 * back into the controller to resume the spin and the note bounce.
 */
package com.lorvelix.ui.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

class MusicAnimationRunnable implements Runnable {
    final StoryUserInfoController controller;
    final View view;
    final ImageView noteView;

    MusicAnimationRunnable(StoryUserInfoController controller, View view, ImageView noteView) {
        this.controller = controller;
        this.view = view;
        this.noteView = noteView;
    }

    public void run() {
        // Timeline: 500 ms delay + 300 up + 500 bounce down + 400 delay + 300 up + 500 down = 2500
        // ms in all. "y" drives View.setY, so 0 is the top edge of the parent.
        ValueAnimator animator0 = ObjectAnimator.ofFloat(view, "y", new float[]{0, -75});
        animator0.setInterpolator(new DecelerateInterpolator());
        animator0.setDuration(300);
        animator0.setStartDelay(500);
        ValueAnimator animator1 = ObjectAnimator.ofFloat(view, "y", new float[]{-75, 0});
        animator1.setInterpolator(new BounceInterpolator());
        animator1.setDuration(500);
        ValueAnimator animator2 = ObjectAnimator.ofFloat(view, "y", new float[]{0, -75});
        animator2.setInterpolator(new DecelerateInterpolator());
        animator2.setDuration(300);
        animator2.setStartDelay(400);
        ValueAnimator animator3 = ObjectAnimator.ofFloat(view, "y", new float[]{-75, 0});
        animator3.setInterpolator(new BounceInterpolator());
        animator3.setDuration(500);
        // Only the final step carries the listener, so the callback fires once per sequence.
        animator3.addListener(new MusicAnimationEndListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator0, animator1, animator2, animator3);
        animatorSet.start();
    }
}
