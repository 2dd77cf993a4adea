package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;

/**
 * Moves the story's progress bar with the progress animation (in ticks).
 */
class StoryProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StoryFinalActivity activity;

    StoryProgressUpdateListener(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
    }
}
