/*
 * Queues a favor job on the bubble layout, then shows the black overlay and the bubble layout;
 * HideBubbleRunnable hides the layout again.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.ui.tools.ViewVisibilityUtils;

class ShowBubbleRunnable implements Runnable {
    final MagicActivity activity;

    ShowBubbleRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        activity.mBubbleLayout.addFavorJob();
        ViewVisibilityUtils.show(activity.mBlackView);
        ViewVisibilityUtils.show(activity.mBubbleLayout);
    }
}
