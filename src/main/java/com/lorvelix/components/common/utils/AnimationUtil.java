/*
 * Each public method builds a translation or alpha animation and hands it to start, which times
 * it, sets the visibility before or after it and starts it on the view. The In slides run from one
 * view size off to rest, and the Out slides run from rest to one view size off.
 */
package com.lorvelix.components.common.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides and fades that show or hide a view: xIn moves it in from side x and leaves it visible,
 * xOut moves it out there and leaves it gone. duration and startOffset are in milliseconds.
 */
public class AnimationUtil {

    public static void leftIn(View view, long duration, int startOffset) {
        start(view, slide(-1, 0, 0, 0), duration, startOffset, View.VISIBLE);
    }

    public static void leftOut(View view, long duration, int startOffset) {
        start(view, slide(0, -1, 0, 0), duration, startOffset, View.GONE);
    }

    public static void rightIn(View view, long duration, int startOffset) {
        start(view, slide(1, 0, 0, 0), duration, startOffset, View.VISIBLE);
    }

    public static void rightOut(View view, long duration, int startOffset) {
        start(view, slide(0, 1, 0, 0), duration, startOffset, View.GONE);
    }

    public static void topIn(View view, long duration, int startOffset) {
        start(view, slide(0, 0, -1, 0), duration, startOffset, View.VISIBLE);
    }

    public static void topOut(View view, long duration, int startOffset) {
        start(view, slide(0, 0, 0, -1), duration, startOffset, View.GONE);
    }

    public static void bottomIn(View view, long duration, int startOffset) {
        start(view, slide(0, 0, 1, 0), duration, startOffset, View.VISIBLE);
    }

    public static void bottomOut(View view, long duration, int startOffset) {
        start(view, slide(0, 0, 0, 1), duration, startOffset, View.GONE);
    }

    public static void fadeIn(View view, long duration, int startOffset) {
        start(view, new AlphaAnimation(0f, 1f), duration, startOffset, View.VISIBLE);
    }

    public static void fadeOut(View view, long duration, int startOffset) {
        start(view, new AlphaAnimation(1f, 0f), duration, startOffset, View.GONE);
    }

    /**
     * Distances are fractions of the view's own size: leftIn's slide(-1, 0, 0, 0) starts the view
     * one full width to the left, just outside its place, and ends it in place.
     */
    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void start(final View view, Animation animation, long duration, int startOffset, final int endVisibility) {
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        // An entering view must be visible before it starts, or the animation would run unseen; an
        // exiting view stays visible until the end.
        if (endVisibility == View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(endVisibility);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // The method returns at once; startOffset delays the start by that many milliseconds, and
        // the final visibility is set later through the listener.
        view.startAnimation(animation);
    }
}
