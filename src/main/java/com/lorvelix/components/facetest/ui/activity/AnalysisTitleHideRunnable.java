/*
 * Third step of the title blink. It hides the title again and, 200 ms later, runs the final step,
 * reaching the activity through two parent links.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

class AnalysisTitleHideRunnable implements Runnable {
    final AnalysisTitleShowRunnable parent;

    AnalysisTitleHideRunnable(AnalysisTitleShowRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.activity.mAnalysisTitleLayout.setVisibility(View.INVISIBLE);
        this.parent.parent.activity.mHander.postDelayed(new AnalysisTitleFinalRunnable(this), 200L);
    }
}
