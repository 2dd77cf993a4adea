/*
 * Shows a ValueAnimator's integer value as a percentage of max on the fragment's outerProgress
 * bar.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;

/**
 * 进度改变
 */
class StoryFinalProgressListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final StoryFinalFragment fragment;
    final int max;

    StoryFinalProgressListener(StoryFinalFragment fragment, int max) {
        this.fragment = fragment;
        this.max = max;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        // Uses integer math: with max 5000 and value 1250, this gives 125000/5000 = 25. A max of 0
        // throws ArithmeticException.
        fragment.outerProgress.setProgress(value * 100 / max);
    }
}
