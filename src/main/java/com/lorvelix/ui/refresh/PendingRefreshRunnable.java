/*
 * Records that the refresh delay has passed. If a finish was already requested, it clears both
 * flags and hides at once. When skipNextDelay is set, it only clears that flag.
 */
package com.lorvelix.ui.refresh;

class PendingRefreshRunnable implements Runnable {

	final QDPullToRefreshLayout layout;

	PendingRefreshRunnable(QDPullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		if (!layout.skipNextDelay) {
			layout.delayPassed = true;
			if (layout.finishRequested) {
				layout.delayPassed = false;
				layout.finishRequested = false;
				layout.hideDelayed(0L);
			}
			return;
		}
		layout.skipNextDelay = false;
	}
}
