/*
 * Ends the ripple and chooses the next step. With isAutoMagic it shows the send button and queries
 * the favorite state; otherwise it posts an automatic send(true) to mIvPic's message queue.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.ui.tools.ViewVisibilityUtils;

class StopRippleRunnable implements Runnable {
    final MagicActivity activity;

    StopRippleRunnable(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void run() {
        activity.rippleBackground.stopRippleAnimation();
        activity.rippleBackground.clearAnimation();
        if (activity.isAutoMagic) {
            ViewVisibilityUtils.show(activity.mBtnSend);
            new FavoriteQueryTask(this).start();
        } else {
            activity.mIvPic.post(new SendAutoRunnable(this));
        }
    }
}
