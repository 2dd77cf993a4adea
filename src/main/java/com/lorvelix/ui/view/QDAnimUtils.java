package com.lorvelix.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Small animations of the lists: a frame animation played in an image view, and a "breathing"
 * fade that pulses a view until it is cleared.
 */
public class QDAnimUtils {

    public static void doFrameAnim(ImageView view, int resId) {
        doFrameAnim(view, resId, false);
    }

    /**
     * Shows the drawable resId in view and, when it is a frame animation, plays it (once when
     * oneShot, else in a loop).
     */
    public static void doFrameAnim(ImageView view, int resId, boolean oneShot) {
        view.setImageResource(resId);
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
            anim.setOneShot(oneShot);
            anim.start();
        }
    }

    /**
     * Fades view between the alphas from and to, back and forth, until its animation is cleared.
     */
    public static void showBreathAnim(View view, float from, float to) {
        AlphaAnimation anim = new AlphaAnimation(from, to);
        anim.setDuration(800);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }
}
