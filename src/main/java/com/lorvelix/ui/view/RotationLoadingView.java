/*
 * Spins its image in place while it is on screen. The framework calls onVisibilityChanged when
 * this view or an ancestor changes visibility, and each call either starts a new endless turn or
 * clears it.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A loading mark that turns while it is shown.
 */
public class RotationLoadingView extends ImageView {

    public RotationLoadingView(Context context) {
        super(context);
    }

    public RotationLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility belongs to changedView, which may be an ancestor, so isShown also checks the
        // whole chain; a hidden parent stops the spin.
        if (visibility == VISIBLE && isShown()) {
            RotateAnimation turn = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(1000);
            turn.setRepeatCount(Animation.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            startAnimation(turn);
        } else {
            clearAnimation();
        }
    }
}
