/*
 * Turns a ValueAnimator's value into a 0 to 100 percentage on SnapFinalActivity's progress bar,
 * offset by how many plays have finished.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;

class SnapFinalProgressUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final SnapFinalActivity activity;
    final int start;
    final int end;

    SnapFinalProgressUpdateListener(SnapFinalActivity activity, int start, int end) {
        this.activity = activity;
        this.start = start;
        this.end = end;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int animatedValue = (Integer) animator.getAnimatedValue();
        // Uses integer math: with start 3000, end 1000, playedCount 1 and value 500, this gives
        // 2500*100/3000 = 83.
        activity.progressBar.setProgress((animatedValue + (start - end * activity.playedCount)) * 100 / start);
    }
}
