/*
 * Finishes the add-buddy press effect that ProfileHeaderController.playPressAnimation starts. When
 * the 150 ms shrink to 0.9 ends, it moves the button to the waiting state (9) and plays a 300 ms
 * bounce on the same view.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.widget.TextView;

class BounceAnimatorListener implements Animator.AnimatorListener {
    final TextView view;
    final ProfileHeaderController profile;

    BounceAnimatorListener(ProfileHeaderController profile, TextView view) {
        this.profile = profile;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.cancel();
        // The state changes while the button is still shrunk, so the new label and colours appear
        // during the bounce.
        profile.setAddBuddyState(9);
        // The keyframes 0.9, 1.05, 0.95, 1 grow past full size, dip once, and then settle at 1.
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.05f, 0.95f, 1f);
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.05f, 0.95f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, scaleXPropertyValuesHolder, scaleYPropertyValuesHolder).setDuration(300).start();
    }
}
