/*
 * Mirrors the progress animation into the progress dialog text as a percentage.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;

class SendStoryProgressListener implements ValueAnimator.AnimatorUpdateListener {
    final SendStoryActivity activity;

    SendStoryProgressListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final Integer n = (Integer)valueAnimator.getAnimatedValue();
        // Only a changed value rewrites the dialog, so several frames at the same percentage, say
        // 42, update it once.
        if (activity.progressValue != n) {
            activity.updateProgressDialog("上传中..." + n + "%");
            activity.progressValue = n;
        }
    }
}
