/*
 * Fades the pause tip out toward the bottom over 200 ms only when the tip is not marked selected,
 * so a selected tip stays on screen.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.anim.ViewAnimations;

class ShowIndicatorRunnable implements Runnable {

    final BaseCameraFragment cameraFragment;

    ShowIndicatorRunnable(BaseCameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public void run() {
        if (!cameraFragment.pauseTipLayout.isSelected()) {
            ViewAnimations.fadeOutToBottom(cameraFragment.pauseTipLayout, 200, 0);
        }
    }
}
