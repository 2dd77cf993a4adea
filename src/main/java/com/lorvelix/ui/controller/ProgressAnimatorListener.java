/*
 * Listener on progressAnimator that turns the animation's natural end into a finished recording.
 * Android calls onAnimationCancel before onAnimationEnd on a cancel. The cancel handler therefore
 * sets animationCancelled and resets the bar, and the end that follows is skipped. A new start
 * clears the flag again.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.view.View;

class ProgressAnimatorListener implements Animator.AnimatorListener {
    final VideoRecordController owner;

    ProgressAnimatorListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.owner.animationCancelled = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.owner.animationCancelled) {
            this.owner.onRecordFinished();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.owner.progressBar.setVisibility(View.GONE);
        this.owner.progressBar.setProgress(0.0f);
        this.owner.animationCancelled = true;
    }
}
