package com.lorvelix.ui.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lorvelix.R;

/**
 * Small animations of the lists: a frame animation played in an image view, and a "breathing"
 * fade that pulses a view until it is cleared.
 */
public class QDAnimUtils {

    /**
     * Frame sequences played through FrameAnimView.setResIds: the cartoon of an empty profile
     * story list, a buddy's story loading (looped) and its end as the story shows (played once).
     * Each holds the frames the resources carry.
     */
    public static final int[] PRO_STORY_EMPTY_CARTOON = {R.drawable.cartoon_0000};
    public static final int[] STORY_BUDDY_LOAD = {R.drawable.loading_048};
    public static final int[] STORY_BUDDY_LOAD_TRANS_SHOW = {R.drawable.loading_048, R.drawable.loading_00090};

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

    /**
     * Told when an animation (or one step of a sequence) has ended.
     */
    public interface AnimCallBack {
        void end();
    }
}
