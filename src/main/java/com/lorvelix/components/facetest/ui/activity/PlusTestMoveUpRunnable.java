/*
 * Ends the plus-test loading state by hiding the loading view and lifting both the result content
 * and the plus chart.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class PlusTestMoveUpRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PlusTestMoveUpRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mPlusTestLoadingView.setVisibility(View.INVISIBLE);
        // Offsets are dp converted to pixels: at density 2 the content moves 120 px over 500 ms
        // and the chart jumps 80 px in 10 ms.
        ObjectAnimator.ofFloat(this.activity.mPlusTestContent, "translationY", new float[]{0.0F, -60.0F * this.activity.getResources().getDisplayMetrics().density}).setDuration(500L).start();
        ObjectAnimator.ofFloat(this.activity.mPlusChartView, "translationY", new float[]{0.0F, -40.0F * this.activity.getResources().getDisplayMetrics().density}).setDuration(10L).start();
    }
}
