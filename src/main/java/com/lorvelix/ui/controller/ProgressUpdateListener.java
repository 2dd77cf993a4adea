/*
 * Pushes each animated value of progressAnimator, which initAnimators sets to run from 0 to 100,
 * into the circular progress bar.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoRecordController owner;

    ProgressUpdateListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.owner.progressBar.setProgress((Float) animation.getAnimatedValue());
    }
}
