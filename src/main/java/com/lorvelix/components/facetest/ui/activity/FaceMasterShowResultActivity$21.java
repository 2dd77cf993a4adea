package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * Fades out the share-success view over 500 ms.
 */
class FaceMasterShowResultActivity$21 implements Runnable {
    final FaceMasterShowResultActivity activity;

    FaceMasterShowResultActivity$21(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOut(this.activity.mShareSuccessView, 500L, 0);
    }
}
