/*
 * Overrides only onAnimationStart: as soon as the animation begins, the fragment's endMaskView is
 * made visible through showView.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;

import com.lorvelix.ui.anim.AnimationListenerAdapter;

class StoryAnimationStartListener extends AnimationListenerAdapter {
    final StoryFinalFragment fragment;

    StoryAnimationStartListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.fragment.showView(this.fragment.endMaskView);
    }
}
