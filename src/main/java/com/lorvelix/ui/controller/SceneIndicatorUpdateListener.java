/*
 * Moves the filter menu's indicator to each animated x value while it slides from its current x
 * back to its own layout left edge.
 */
package com.lorvelix.ui.controller;

import android.animation.ValueAnimator;

class SceneIndicatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final FilterMenuController controller;

    SceneIndicatorUpdateListener(FilterMenuController controller) {
        this.controller = controller;
    }

    @Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float x = ((Float) animation.getAnimatedValue()).floatValue();

		controller.indicator.setX(x);
	}
}
