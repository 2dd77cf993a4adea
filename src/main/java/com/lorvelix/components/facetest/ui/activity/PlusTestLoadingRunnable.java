/*
 * Makes the plus-test loading view visible and starts its animation; PlusTestMoveUpRunnable hides
 * the view again.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

class PlusTestLoadingRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PlusTestLoadingRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mPlusTestLoadingView.setVisibility(View.VISIBLE);
        this.activity.mPlusTestLoadingView.startAnimation();
    }
}
