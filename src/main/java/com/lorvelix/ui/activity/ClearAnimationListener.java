/*
 * Animation listener that detaches itself when an animation ends, so a reused animation no longer
 * calls back into it.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class ClearAnimationListener extends AnimationListenerAdapter {
    final UGCEditActivity activity;

    ClearAnimationListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setAnimationListener(null);
    }
}
