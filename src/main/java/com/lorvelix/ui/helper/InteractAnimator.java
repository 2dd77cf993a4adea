package com.lorvelix.ui.helper;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * The pop of the interact row's items: up grows an item from nothing with a small overshoot, down
 * shrinks it back to nothing. The runnable, when given, runs once the pop has ended.
 */
public class InteractAnimator {

    private static final long DURATION = 300;

    public static void popUp(View view, Runnable onEnd) {
        ViewHelper.track(view);
        view.setScaleX(0f);
        view.setScaleY(0f);
        start(view.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator()), onEnd);
    }

    public static void popDown(View view, Runnable onEnd) {
        ViewHelper.track(view);
        start(view.animate().scaleX(0f).scaleY(0f).setInterpolator(new AccelerateInterpolator()), onEnd);
    }

    private static void start(ViewPropertyAnimator animator, Runnable onEnd) {
        animator.setDuration(DURATION);
        if (onEnd != null) {
            animator.withEndAction(onEnd);
        }
        animator.start();
    }
}
