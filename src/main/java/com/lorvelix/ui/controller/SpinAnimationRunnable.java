/*
 * Starts an endless rotation of a view about its own centre, one full turn every 6000 ms at
 * constant speed.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

class SpinAnimationRunnable implements Runnable {
    final StoryUserInfoController controller;
    final View view;

    SpinAnimationRunnable(StoryUserInfoController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    public void run() {
        Animation rotateAnim = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(6000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // -1 equals Animation.INFINITE, so the rotation repeats until clearAnimation is called, as
        // animateMusicNote and animateMusicChannel do before they restart it.
        rotateAnim.setRepeatCount(-1);
        view.startAnimation(rotateAnim);
    }
}
