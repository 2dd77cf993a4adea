/*
 * Turns each animator step into three partial progresses, each target times step over 20, and
 * applies them only when the step grows.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ValueAnimator;

class ScoreProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ScoreProgressAnimRunnable parent;

    ScoreProgressUpdateListener(ScoreProgressAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Integer value = (Integer) animator.getAnimatedValue();
        if (value > this.parent.activity.lastProgressAnimValue)
            this.parent.activity.setProgresses(new float[]{this.parent.progressMoney * value / 20F, this.parent.progressLove * value / 20F, this.parent.progressHealth * value / 20F});
        this.parent.activity.lastProgressAnimValue = value.intValue();
    }
}
