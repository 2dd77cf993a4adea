/*
 * Shows and hides views with animations. Each show helper acts only when the view is not VISIBLE,
 * and each hide helper only when it is, so a repeated call does not restart a running transition.
 * Each helper builds or loads an Animation and passes it to startAnimation. That method applies
 * the caller's timing, disables the view, and attaches a VisibilityAnimationListener that makes
 * the view visible at start, then applies the final visibility and re-enables it at end. bounce
 * works apart from this: it skips the visibility handling and relies on RepeatAnimationListener
 * for extra runs.
 */
package com.lorvelix.common.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.lorvelix.qdapp.R;

public class ViewAnimations {

    public static void fadeIn(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE)
            startAnimation(new AlphaAnimation(0.0f, 1.0f), view, duration, startOffset, View.VISIBLE, false);
    }

    /**
     * Hiding ends in GONE rather than INVISIBLE, so the view also gives up its layout space; every
     * hide helper here does the same.
     */
    public static void fadeOut(View view, long duration, int startOffset) {
        if (view.getVisibility() == View.VISIBLE)
            startAnimation(new AlphaAnimation(1.0f, 0.0f), view, duration, startOffset, View.GONE, false);

    }

    /**
     * Pivots are fractions of the view's own size: 0.5, 0.5 grows from the centre, and 1, 0 grows
     * from the top-right corner.
     */
    public static void zoomIn(float pivotX, float pivotY, View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
            // False keeps each child on its own interpolator instead of one shared by the set.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(scaleAnimation);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            animationSet.addAnimation(alphaAnimation);
            startAnimation(animationSet, view, duration, startOffset, View.VISIBLE, true);
        }
    }

    public static void scaleFadeIn(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            AnimationSet animationSet = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            // Starts at 1.5 times full size around the centre and shrinks to normal size while
            // fading in.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f, 1, 1.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet.setDuration(300);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            startAnimation(animationSet, view, duration, startOffset, View.VISIBLE, false);
        }
    }

    public static void fadeInFromBottom(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            // The XML resource supplies the motion; startAnimation then replaces its duration and
            // start offset with the caller's.
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_bottom_fade_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, false);
        }
    }

    public static void fadeOutToBottom(View view, long duration, int startOffset) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_bottom_fade_out);
            startAnimation(animation, view, duration, startOffset, View.GONE, false);
        }
    }

    public static void slideInFromBottom(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_bottom_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, false);
        }
    }

    public static void slideOutToBottom(View view, long duration, int startOffset) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_bottom_out);
            startAnimation(animation, view, duration, startOffset, View.GONE, false);
        }
    }

    public static void slideInFromTop(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_top_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, false);
        }
    }

    public static void slideOutToTop(View view, long duration, int startOffset) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_top_out);
            startAnimation(animation, view, duration, startOffset, View.GONE, false);
        }
    }

    public static void fadeOutToTop(View view, long duration, int startOffset) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_top_fade_out);
            // Overshoot on a hide makes the view swing past its end position before the listener
            // sets it GONE.
            startAnimation(animation, view, duration, startOffset, View.GONE, true);
        }
    }

    public static void fadeInFromTop(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_top_fade_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, true);
        }
    }

    public static void showFromLeft(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_left_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, true);
        }
    }

    public static void showFromRight(View view, long duration, int startOffset) {
        if (view.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_right_in);
            startAnimation(animation, view, duration, startOffset, View.VISIBLE, true);
        }
    }


    /**
     * Disabling the view keeps it from taking input while it moves. Only the end callback of the
     * listener set below enables it again, and that listener replaces any listener already on the
     * animation.
     */
    public static void startAnimation(Animation animation, View view, long duration, int startOffset, int endVisibility, boolean overshoot) {
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        view.setEnabled(false);
        if (overshoot) {
            // Tension 2 makes the motion pass its end value and then settle back.
            animation.setInterpolator(new OvershootInterpolator(2));
        }
        animation.setAnimationListener(new VisibilityAnimationListener(view, endVisibility));
        view.startAnimation(animation);
    }

    /**
     * Both steps move the view by 20% of its own height, first up, then down with a
     * BounceInterpolator. Unlike the helpers above, bounce neither disables the view nor changes
     * its visibility.
     */
    public static void bounce(View view, int repeatCount, int startOffset) {
        AnimationSet animationSet = new AnimationSet(false);

        TranslateAnimation translateAnimation3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.2f);
        translateAnimation3.setDuration(200);
        translateAnimation3.setStartOffset(0);
        animationSet.addAnimation(translateAnimation3);

        TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
        translateAnimation2.setInterpolator(new BounceInterpolator());
        translateAnimation2.setDuration(300);
        translateAnimation2.setStartOffset(400);
        animationSet.addAnimation(translateAnimation2);

        animationSet.setRepeatCount(2);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setDuration(700);
        animationSet.setStartOffset(startOffset);
        // A single run needs no restart. The listener sits on the downward step so the repeat
        // check runs when that step ends.
        if (repeatCount > 1) {
            translateAnimation2.setAnimationListener(new RepeatAnimationListener(repeatCount, view, animationSet));
        }
        view.startAnimation(animationSet);
    }

}
