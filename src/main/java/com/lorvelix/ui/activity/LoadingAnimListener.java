package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * The loading image has faded in: it pulses until the video shows (the pulse is cancelled then).
 */
class LoadingAnimListener extends AnimatorListenerAdapter {
    final StoryFinalActivity activity;
    private boolean cancelled;

    LoadingAnimListener(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled fade also ends: then no pulse.
        if (cancelled) {
            return;
        }
        if (activity.pulseAnimator == null) {
            activity.pulseAnimator = ObjectAnimator.ofFloat(activity.loadingVideoView, "alpha", 0.4f, 0.9f);
            activity.pulseAnimator.setDuration(1000);
            activity.pulseAnimator.setRepeatCount(-1);
            activity.pulseAnimator.setRepeatMode(2);
        }
        activity.pulseAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        activity.loadingVideoView.setAlpha(0.0f);
    }
}
