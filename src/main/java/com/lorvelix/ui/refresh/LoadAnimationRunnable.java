/*
 * Plays the load_star_drop frame animation once on the layout's loadingView. setOneShot(true)
 * stops it on its last frame instead of looping.
 */
package com.lorvelix.ui.refresh;

import android.graphics.drawable.AnimationDrawable;

import com.lorvelix.qdapp.R;

class LoadAnimationRunnable implements Runnable {

	final QDPullToRefreshLayout layout;

	LoadAnimationRunnable(QDPullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.loadingView.setImageResource(R.anim.load_star_drop);
		// The resource must inflate to an AnimationDrawable, or this cast throws
		// ClassCastException.
		AnimationDrawable mAnimationDrawable = (AnimationDrawable) layout.loadingView.getDrawable();
		layout.loadingView.setImageDrawable(mAnimationDrawable);
		mAnimationDrawable.setOneShot(true);
		layout.loadingView.setImageDrawable(mAnimationDrawable);
		mAnimationDrawable.start();
	}
}
