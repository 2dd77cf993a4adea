/*
 * Finishes the indicator slide back to the scene tab by marking that tab's title selected,
 * clearing the filter tab's, and re-enabling the clicked tab view that onClick disabled.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.view.View;

class SceneAnimationEndListener extends com.lorvelix.ui.AnimatorHelper.SimpleAnimatorListener {
    final FilterMenuController controller;
    final View view;

    SceneAnimationEndListener(FilterMenuController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
	public void onAnimationEnd(Animator animation) {
		controller.filterTab.title.setSelected(false);
		controller.sceneTab.title.setSelected(true);

		view.setEnabled(true);
	}
}
