/*
 * Ends the title blink by showing the analysis title again; it reaches the activity through three
 * parent links and posts nothing further.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Last blink step: leaves the analysis title visible.
 */
class AnalysisTitleFinalRunnable implements Runnable {
    final AnalysisTitleHideRunnable parent;

    AnalysisTitleFinalRunnable(AnalysisTitleHideRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.parent.parent.activity.mAnalysisTitleLayout.setVisibility(View.VISIBLE);
    }
}
