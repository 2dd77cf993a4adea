/*
 * Restarts an AnimationSet from a child animation's end callback until the set has run repeatCount
 * times in all.
 */
package com.lorvelix.common.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.lorvelix.ui.anim.AnimationListenerAdapter;
import com.tencent.mm.sdk.platformtools.Log;

final class RepeatAnimationListener extends AnimationListenerAdapter {
    final int repeatCount;
    final View view;
    final AnimationSet animationSet;

    /**
     * Counts runs begun, starting at 1 for the run the caller started.
     */
    int currentIteration = 1;

    RepeatAnimationListener(int repeatCount, View view, AnimationSet animationSet) {
        this.repeatCount = repeatCount;
        this.view = view;
        this.animationSet = animationSet;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.i("vvvvv", "end");
        super.onAnimationEnd(animation);
        // With repeatCount 3, the set restarts after runs 1 and 2 and stops after run 3.
        if (currentIteration < repeatCount) {
            currentIteration++;
            // Restart only while the view is still running this animation set
            if (view.getAnimation() != null && view.getAnimation() == animationSet) {
                view.startAnimation(animationSet);
            }
        }
    }
}
