/*
 * When the registration info screen's first animation ends, fades the hidden content in and then
 * sets up the keyboard.
 */
package com.lorvelix.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lorvelix.ui.tools.UiThreadHelper;

class RegInfoFadeInListener implements Animator.AnimatorListener {

    final RegInfoActivity activity;

    RegInfoFadeInListener(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.fadeView.setVisibility(View.VISIBLE);
        // The view is made visible first, because an alpha fade from 0 to 1 over 500 ms would not
        // show on a hidden view.
        ObjectAnimator.ofFloat(activity.fadeView, "alpha", 0, 1).setDuration(500).start();
        // The focus runnable waits the same 500 ms, so keyboard changes happen once the fade has
        // finished.
        UiThreadHelper.postDelayed(new FocusRequestRunnable(this), 500);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
