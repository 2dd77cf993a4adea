/*
 * Shows the luck charts and slides the scroll content upward over one second.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.animation.ObjectAnimator;
import android.view.View;

class LuckChartsScrollRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    LuckChartsScrollRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mLuckViewLayout.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        this.activity.mLayoutScrollContent.getLocationOnScreen(location);
        // The content moves up by the main layout height minus 363 dp; for example, 1920 px at
        // density 3 gives 1920 - 1089 = 831 px.
        float offset = this.activity.mMainLayout.getMeasuredHeight() - 363.0F * this.activity.getResources().getDisplayMetrics().density;
        ObjectAnimator.ofFloat(this.activity.mLayoutScrollContent, "translationY", new float[]{0.0F, -offset}).setDuration(1000L).start();
    }
}
