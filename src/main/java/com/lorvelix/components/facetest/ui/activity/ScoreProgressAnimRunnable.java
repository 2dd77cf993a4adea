/*
 * Animates the three score progress bars from zero to their targets: a linear integer animator
 * counts 0 to 20 over one second, and ScoreProgressUpdateListener scales each target by that step.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

class ScoreProgressAnimRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;
    final int progressMoney;
    final int progressLove;
    final int progressHealth;

    ScoreProgressAnimRunnable(FaceMasterShowResultActivity activity, int progressMoney, int progressLove, int progressHealth) {
        this.activity = activity;
        this.progressMoney = progressMoney;
        this.progressLove = progressLove;
        this.progressHealth = progressHealth;
    }

    @Override
    public void run() {
        // Reset first, because the listener only acts on values above lastProgressAnimValue; a
        // leftover 20 would block every frame.
        this.activity.lastProgressAnimValue = 0;
        ValueAnimator progressAnimator = ValueAnimator.ofInt(new int[]{0, 20});
        progressAnimator.setDuration(1000L);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ScoreProgressUpdateListener(this));
        progressAnimator.start();
    }
}
