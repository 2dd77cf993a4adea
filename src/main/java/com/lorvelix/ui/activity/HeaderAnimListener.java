/*
 * Tracks a header show or hide animation on the web activity and keeps the activity's animating
 * flag set while it runs.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;

class HeaderAnimListener implements Animator.AnimatorListener {

    final QDWebViewActivity activity;
    final boolean show;
    HeaderAnimListener(QDWebViewActivity activity, boolean show){
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The new state is recorded only once the animation ends, so showActionBar reflects the
        // last finished change rather than the one requested.
        activity.showActionBar = show;
        activity.animating = false;
        activity.webView.setHeaderViewShowState(show);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
