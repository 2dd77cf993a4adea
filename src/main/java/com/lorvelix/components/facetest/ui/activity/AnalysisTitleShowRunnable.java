/*
 * Second step of the title blink. It makes the title visible and, 200 ms later, posts the hide
 * step, so the title goes off, on, off.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

class AnalysisTitleShowRunnable implements Runnable {
    final AnalysisTitleBlinkRunnable parent;

    AnalysisTitleShowRunnable(AnalysisTitleBlinkRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.mAnalysisTitleLayout.setVisibility(View.VISIBLE);
        this.parent.activity.mHander.postDelayed(new AnalysisTitleHideRunnable(this), 200L);
    }
}
