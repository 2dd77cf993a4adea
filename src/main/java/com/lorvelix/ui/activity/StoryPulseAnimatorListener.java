/*
 * When its animator ends, lazily creates a pulsing alpha animator on loadingVideoView, stored in
 * the fragment's loadingHideAnimator. It updates the end controls, then ends and restarts that
 * pulse from alpha 0. A cancel only sets the view's alpha to 0.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

class StoryPulseAnimatorListener extends AnimatorListenerAdapter {
    final StoryFinalFragment fragment;

    StoryPulseAnimatorListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.fragment.loadingHideAnimator == null) {
            this.fragment.loadingHideAnimator = ObjectAnimator.ofFloat(this.fragment.loadingVideoView, "alpha", 0.4f, 0.9f);
            this.fragment.loadingHideAnimator.setDuration(1000);
            // -1 is ObjectAnimator.INFINITE and 2 is REVERSE, so alpha swings 0.4 to 0.9 to 0.4
            // every 1000 ms until ended.
            this.fragment.loadingHideAnimator.setRepeatCount(-1);
            this.fragment.loadingHideAnimator.setRepeatMode(2);
            this.fragment.loadingHideAnimator.start();
            this.fragment.loadingHideAnimator.addListener(new StoryPulseResetListener(this));
        }
        this.fragment.updateEndControls();
        // end() fires the reset listener added above, which sets alpha to 0, before the pulse
        // starts again.
        this.fragment.loadingHideAnimator.end();
        this.fragment.loadingVideoView.setAlpha(0.0f);
        this.fragment.loadingHideAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.fragment.loadingVideoView.setAlpha(0.0f);
    }
}
