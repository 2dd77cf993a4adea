/*
 * Moves the filter menu's indicator to each animated x value while it slides from its current x
 * one indicator width to the right.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;

class FilterIndicatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final FilterMenuController controller;

    FilterIndicatorUpdateListener(FilterMenuController controller) {
        this.controller = controller;
    }

    @Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float x = ((Float) animation.getAnimatedValue()).floatValue();

		controller.indicator.setX(x);
	}
}
