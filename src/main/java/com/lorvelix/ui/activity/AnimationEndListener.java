/*
 * When its animation ends, this listener detaches itself by clearing the animation's listener, so
 * later runs of the same Animation object do not call it again.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class AnimationEndListener extends AnimationListenerAdapter{
    final NewUGCEditActivity activity;

    AnimationEndListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setAnimationListener(null);
    }
}
