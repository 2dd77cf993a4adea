/*
 * Shrinks the registration body as an integer animation advances, setting its height to
 * maxBodyHeight minus the animated value.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;

class RegInfoHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RegInfoActivity activity;

    RegInfoHeightUpdateListener(RegInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        // For example, with maxBodyHeight 800 and value 200 the body becomes 600 px tall, and
        // requestLayout applies it.
        activity.bodyView.getLayoutParams().height = activity.maxBodyHeight-value;
        activity.bodyView.requestLayout();
    }
}
