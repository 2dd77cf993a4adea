/*
 * Plays a 420 ms bounce on the target view. Both axes scale together through 1.0, 0.8, 1.1, 0.96
 * and back to 1.0, so the view shrinks, overshoots and settles.
 */
package com.lorvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

class StoryBounceRunnable implements Runnable {
    final StoryFinalFragment fragment;
    final View target;

    StoryBounceRunnable(StoryFinalFragment fragment, View view) {
        this.fragment = fragment;
        this.target = view;
    }

    @Override
    public void run() {
        ObjectAnimator.ofPropertyValuesHolder(this.target, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.1f, 0.96f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.1f, 0.96f, 1.0f)).setDuration(420).start();
    }
}
