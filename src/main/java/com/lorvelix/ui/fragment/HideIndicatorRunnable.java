/*
 * Fades the pause tip out toward the bottom over 200 ms, but only while the tip is marked
 * selected; clearing the mark afterwards turns a repeat run into a no-op.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.anim.ViewAnimations;

class HideIndicatorRunnable implements Runnable {

    final BaseCameraFragment cameraFragment;

    HideIndicatorRunnable(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void run() {
        if (cameraFragment.pauseTipLayout.isSelected()) {
            ViewAnimations.fadeOutToBottom(cameraFragment.pauseTipLayout, 200, 0);
            cameraFragment.pauseTipLayout.setSelected(false);
        }
    }
}
