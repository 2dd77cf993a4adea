/*
 * Once the animation ends, this listener hides SnapBaseActivity's animationImageView, sets its
 * drawable to null and clears the finished animation from the view.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class SnapBaseActivityAnimationEndListener
        extends AnimationListenerAdapter {
    final SnapBaseActivity activity;

    SnapBaseActivityAnimationEndListener(SnapBaseActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onAnimationEnd(Animation animation1) {
        activity.hideView(activity.animationImageView);
        activity.animationImageView.setImageDrawable(null);
        activity.animationImageView.clearAnimation();
    }
}
