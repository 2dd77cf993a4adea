/*
 * Used for pull-down type 1. After a 126 ms delay and over 126 ms, it slides the pull-down text
 * from 4 dp above into place while fading it from transparent to fully opaque.
 */
package com.lorvelix.ui.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.lorvelix.utils.DensityUtils;

class TipDelayedFadeInRunnable implements Runnable {

    final StoryFinalTipView tip;

    TipDelayedFadeInRunnable(StoryFinalTipView tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        PropertyValuesHolder holder0 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                -DensityUtils.dip2px(tip.pulldownText.getContext(), 4), 0);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.ALPHA,
                0, 1);
        // The start delay matches the duration, so the text waits one animation length, letting
        // the arrow animation start first.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tip.pulldownText, holder0, holder1).setDuration(126L);
        animator.setStartDelay(126L);
        animator.start();
    }
}
