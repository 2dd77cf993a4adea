/*
 * Applies each animated color value as the background of the friend row's layoutBuddy, which
 * drives the highlight started in StoryFriendHolder.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.animation.ValueAnimator;

class StoryFriendAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final StoryFriendHolder holder;

    StoryFriendAnimListener(final StoryFriendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        holder.layoutBuddy.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }
}
