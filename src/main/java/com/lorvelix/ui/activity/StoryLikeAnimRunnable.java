/*
 * Plays the like-heart animation on the fragment's likeHeartView. Three 1167 ms animators run side
 * by side. Scale X and Y go through 0.8, 1.1, 1.0, 1.0 and 1.2. Alpha fades in to 1.0, holds, then
 * fades back to 0. Each run first tilts the heart by a random angle.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class StoryLikeAnimRunnable implements Runnable {
    final StoryFinalFragment fragment;

    StoryLikeAnimRunnable(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AnimatorSet likeAnimIn = new AnimatorSet();
        likeAnimIn.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animList = new ArrayList<>();
        // ObjectAnimator capitalises the first letter of the property name anyway, so ScaleX
        // resolves to setScaleX.
        ObjectAnimator couponLiveScaleX = ObjectAnimator.ofFloat(this.fragment.likeHeartView, "ScaleX", 0.8f, 1.1f, 1.0f, 1.0f, 1.2f);
        couponLiveScaleX.setDuration(1167);
        ObjectAnimator couponLiveScaleY = ObjectAnimator.ofFloat(this.fragment.likeHeartView, "ScaleY", 0.8f, 1.1f, 1.0f, 1.0f, 1.2f);
        couponLiveScaleY.setDuration(1167);
        ObjectAnimator couponAlpha = ObjectAnimator.ofFloat(this.fragment.likeHeartView, "alpha", 0.0f, 0.9f, 1.0f, 1.0f, 0.0f);
        couponAlpha.setDuration(1167);
        // Seeded with the current time in milliseconds.
        Random random = new Random(System.currentTimeMillis());
        // random tilt between -45 and 45 degrees
        this.fragment.likeHeartView.setRotation(random.nextInt(91) - 45);
        // Started back to back with equal durations, so all three finish together.
        couponAlpha.start();
        couponLiveScaleX.start();
        couponLiveScaleY.start();
    }
}
