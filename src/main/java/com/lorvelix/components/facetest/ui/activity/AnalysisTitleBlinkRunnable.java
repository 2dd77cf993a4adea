/*
 * Starts the analysis title's blink. It hides the title, then 200 ms later hands off to the show
 * step through the activity's handler.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

class AnalysisTitleBlinkRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    AnalysisTitleBlinkRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mAnalysisTitleLayout.setVisibility(View.INVISIBLE);
        this.activity.mHander.postDelayed(new AnalysisTitleShowRunnable(this), 200L);
    }
}
