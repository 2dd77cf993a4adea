/*
 * Wraps the share-success fade-out in a Runnable. The view is read from the activity only when the
 * task runs, so it must be set by then.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

/**
 * Fades out the share-success view over 500 ms.
 */
class ShareSuccessHideRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    ShareSuccessHideRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOut(this.activity.mShareSuccessView, 500L, 0);
    }
}
