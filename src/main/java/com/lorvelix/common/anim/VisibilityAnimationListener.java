/*
 * Attached by startAnimation to tie a view's visibility and enabled state to its animation's start
 * and end.
 */
package com.lorvelix.common.anim;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    final View view;
    final int endVisibility;

    VisibilityAnimationListener(View view, int endVisibility) {
        this.view = view;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Needed by the show helpers, since a view that is not visible would not draw the
        // animation.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(endVisibility);
        view.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
