/*
 * Hides the bubble layout and stops it; unlike ShowBubbleRunnable, it leaves mBlackView as it is.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.ui.tools.ViewVisibilityUtils;

class HideBubbleRunnable implements Runnable {
    final MagicActivity activity;

    HideBubbleRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        ViewVisibilityUtils.hide(activity.mBubbleLayout);
        activity.mBubbleLayout.stop();
    }
}
