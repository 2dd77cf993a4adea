package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Makes the analysis title blink in 200 ms steps: hidden, shown, hidden, shown. After 600 ms it
 * ends visible.
 */
class FaceMasterShowResultActivity$3 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$3(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mAnalysisTitleLayout.setVisibility(View.INVISIBLE);
        this.activity.mHander.postDelayed(new FaceMasterShowResultActivity$3$1(this), 200L);
    }
}
