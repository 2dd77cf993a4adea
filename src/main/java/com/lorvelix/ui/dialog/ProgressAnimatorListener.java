/*
 * When a progress animation ends, records the target percentage as the new starting point and
 * shows it exactly.
 */
package com.lorvelix.ui.dialog;

import android.animation.Animator;

class ProgressAnimatorListener implements Animator.AnimatorListener {
    final BurnShareDialog owner;

    ProgressAnimatorListener(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Setting progressStep makes the next animation's gap start from this value, e.g. after
        // reaching 40 a run to 70 animates a gap of 30.
        owner.progressStep = owner.progressValue;
        owner.progressView.setText("正在制作..." + owner.progressStep + "%");
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
