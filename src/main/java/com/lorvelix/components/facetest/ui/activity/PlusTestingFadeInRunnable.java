/*
 * Wraps the 500 ms fade-in of the "testing" label in a Runnable. The label is read from the
 * activity only when the task runs.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * Fades in the "testing" text over 500 ms.
 */
class PlusTestingFadeInRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    PlusTestingFadeInRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeIn(this.activity.mTvPlusTesting, 500L, 0);
    }
}
