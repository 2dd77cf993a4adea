/*
 * Hides the close button and fades in the share view and the retest control together over one
 * second, with no start offset.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.ViewAnimations;

class ShareControlsShowRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    ShareControlsShowRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mIvClose.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeIn(this.activity.mShareView, 1000L, 0);
        ViewAnimations.fadeIn(this.activity.mTvRetest, 1000L, 0);
    }
}
