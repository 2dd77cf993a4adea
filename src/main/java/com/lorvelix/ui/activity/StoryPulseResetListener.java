/*
 * Listens on the fragment's pulsing loadingHideAnimator. Whether the animator ends or is
 * cancelled, it sets loadingVideoView's alpha to 0.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class StoryPulseResetListener extends AnimatorListenerAdapter {
    final StoryPulseAnimatorListener listener;

    StoryPulseResetListener(StoryPulseAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.listener.fragment.loadingVideoView.setAlpha(0.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.listener.fragment.loadingVideoView.setAlpha(0.0f);
    }
}
