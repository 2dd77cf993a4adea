/*
 * Maps each animator value from 1 to 100 onto a width for moreButton between 0 and maxWidth.
 */
package com.lorvelix.ui.controller;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StoryUserInfoController controller;
    final int maxWidth;
    private IntEvaluator evaluator;

    WidthUpdateListener(StoryUserInfoController controller, int maxWidth) {
        this.controller = controller;
        this.maxWidth = maxWidth;
        evaluator = new IntEvaluator();
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // For example, value 50 gives 0.5, and with maxWidth 298 px IntEvaluator returns 149.
        float fraction = ((Integer)animation.getAnimatedValue()).intValue() / 100.0f;
        controller.moreButton.getLayoutParams().width = evaluator.evaluate(
                fraction, Integer.valueOf(0), Integer.valueOf(maxWidth));
        // Changing the LayoutParams in place does not trigger a layout on its own, so
        // requestLayout is needed for each frame to show.
        controller.moreButton.requestLayout();
    }
}
