/*
 * Each call adds one heart image at the bottom centre and animates it for 1.5 s, rising and
 * fading, optionally with a random sideways sway. The heart is removed when its animation ends.
 */
package com.lorvelix.components.drift.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.qdapp.R;

import java.util.Random;

/**
 * The hearts that float up over a bottle's video when it is liked.
 */
public class DriftFavorLayout extends FrameLayout {
    private final Random mRandom = new Random();

    public DriftFavorLayout(Context context) {
        super(context);
    }

    public DriftFavorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One heart rises from the bottom and fades; with drift it sways sideways on the way.
     */
    public void addRandomFavor(boolean drift) {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.drift_icon_tips_heart);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Rises 80% of the view's height, so 800 px for a 1000 px view; before layout the height
        // is 0, and a fixed 600 px is used instead.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 600f;
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator up = ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        if (drift) {
            // nextFloat lies in [0, 1), so the sway runs from -100 px to just under 100 px.
            float sway = (mRandom.nextFloat() - 0.5f) * 200f;
            set.playTogether(up, fade, ObjectAnimator.ofFloat(heart, "translationX", 0f, sway));
        } else {
            set.playTogether(up, fade);
        }
        set.setDuration(1500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished heart keeps repeated likes from piling up children.
                removeView(heart);
            }
        });
        set.start();
    }
}
