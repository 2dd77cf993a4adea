/*
 * Interpolates the shown percentage from progressStep toward progressValue, scaled by the
 * animator's current value.
 */
package com.lorvelix.ui.dialog;

import android.animation.ValueAnimator;

class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BurnShareDialog owner;

    ProgressAnimatorUpdateListener(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float gap = owner.progressValue - owner.progressStep;
        // The cast truncates toward zero, e.g. with step 40, target 70 and animated value 0.5, the
        // gap of 30 gives 15 and the label shows 55%.
        int value = (int) (gap * (Float) animation.getAnimatedValue());
        owner.progressView.setText("正在制作..." + (value + owner.progressStep) + "%");
    }
}
