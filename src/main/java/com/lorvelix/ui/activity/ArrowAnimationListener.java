package com.lorvelix.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the hint icon while the arrow slides, and hides it when the slide stops.
 */
class ArrowAnimationListener implements Animation.AnimationListener {
    final UGCFilterActivity activity;

    ArrowAnimationListener(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.hintIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hintIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
