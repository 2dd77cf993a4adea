/*
 * Once the animation ends, this listener hides SnapBaseFragment's animationImageView, sets its
 * drawable to null and clears the finished animation from the view.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class SnapBaseFragmentAnimationEndListener
        extends AnimationListenerAdapter {
    final SnapBaseFragment fragment;

    SnapBaseFragmentAnimationEndListener(SnapBaseFragment fragment1) {
        super();
        fragment = fragment1;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.hideView(fragment.animationImageView);
        fragment.animationImageView.setImageDrawable(null);
        fragment.animationImageView.clearAnimation();
    }
}
