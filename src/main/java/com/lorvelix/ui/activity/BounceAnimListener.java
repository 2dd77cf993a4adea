/*
 * Runs when a fans-list button's first animation ends. It switches the button's state off and
 * plays a short scale bounce on the same text view.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

class BounceAnimListener implements Animator.AnimatorListener {

    final AddMeBuddyActivity.FansListAdapter owner;
    final TextView view;

    BounceAnimListener(AddMeBuddyActivity.FansListAdapter owner, TextView view){
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animator.cancel();
        // The button state is switched before the bounce starts, so the new look is what bounces.
        owner.setButtonState(false, view);
        // Both axes use the same keyframes, so the view scales evenly from 0.9 to 1.05 to 0.95 and
        // ends at its normal size of 1.0 over 300 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.05f, 0.95f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.05f, 0.95f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(300).start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
