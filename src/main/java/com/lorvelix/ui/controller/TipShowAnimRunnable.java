/*
 * Used for pull-down type 5. Over 252 ms with no delay, it drops the pull-down text 4 dp into
 * place and fades it to only 60 percent opacity.
 */
package com.lorvelix.ui.controller;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.lorvelix.utils.DensityUtils;

class TipShowAnimRunnable implements Runnable {

    final StoryFinalTipView tip;

    TipShowAnimRunnable(StoryFinalTipView tip) {
        this.tip = tip;
    }

    @Override
    public void run() {
        PropertyValuesHolder holder0 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                -DensityUtils.dip2px(tip.pulldownText.getContext(), 4), 0);
        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.ALPHA,
                0, 0.6f);
        ObjectAnimator.ofPropertyValuesHolder(tip.pulldownText, holder0, holder1).setDuration(252L).start();
    }
}
