package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * Fades in the "testing" text over 500 ms.
 */
class FaceMasterShowResultActivity$12 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$12(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeIn(this.activity.mTvPlusTesting, 500L, 0);
    }
}
