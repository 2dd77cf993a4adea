package com.lorvelix.ui;

import android.animation.Animator;

/**
 * Helpers for property animations.
 */
public class AnimatorHelper {

    /**
     * An animator listener that does nothing; subclasses take only the events they need.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
