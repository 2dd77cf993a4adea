/*
 * Finishes the indicator slide to the filter tab by marking that tab's title selected, clearing
 * the scene tab's, and re-enabling the clicked tab view that onClick disabled.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.view.View;

class FilterAnimationEndListener extends com.lorvelix.ui.AnimatorHelper.SimpleAnimatorListener {
    final FilterMenuController controller;
    final View view;

    FilterAnimationEndListener(FilterMenuController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
	public void onAnimationEnd(Animator animation) {
		controller.filterTab.title.setSelected(true);
		controller.sceneTab.title.setSelected(false);

		view.setEnabled(true);
	}
}
