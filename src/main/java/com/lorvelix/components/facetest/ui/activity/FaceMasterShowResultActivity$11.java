package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

/**
 * Starts the loading animation for the extra test.
 */
class FaceMasterShowResultActivity$11 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$11(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Made visible before the animation starts, so the animation is seen from its first frame.
        this.activity.mPlusTestLoadingView.setVisibility(View.VISIBLE);
        this.activity.mPlusTestLoadingView.startAnimation();
    }
}
