/*
 * Last step of showLuckCharts, posted 3000 ms after it starts, so the find-helper entry appears
 * only after the charts show their scores.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * Fades in the find-helper text over 500 ms.
 */
class FindHelperFadeInRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    FindHelperFadeInRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeIn(this.activity.mTvFindHelper, 500L, 0);
    }
}
