/*
 * Clears the layout's loadingView when the animation ends: it removes the drawable and any view
 * animation. The drawable is logged at start and at end. The repeat and cancel callbacks do
 * nothing.
 */
package com.lorvelix.ui.refresh;

import android.animation.Animator;

import com.lorvelix.utils.Logger;

class LoadAnimListener implements Animator.AnimatorListener {

	final QDPullToRefreshLayout layout;

	LoadAnimListener(QDPullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		Logger.log("LoadingView", "onAnimationStart >>> " + layout.loadingView.getDrawable());
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// After the drawable is removed, the end log reports null.
		layout.loadingView.setImageDrawable(null);
		layout.loadingView.clearAnimation();
		Logger.log("LoadingView", "onAnimationEnd >>> " + layout.loadingView.getDrawable());
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}
}
