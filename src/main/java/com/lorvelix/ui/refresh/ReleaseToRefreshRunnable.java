/*
 * Posted on the layout to switch it into the RELEASE_TO_REFRESH state.
 */
package com.lorvelix.ui.refresh;

class ReleaseToRefreshRunnable implements Runnable {

	final QDPullToRefreshLayout layout;

	ReleaseToRefreshRunnable(QDPullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.setState(QDPullToRefreshLayout.RefreshState.RELEASE_TO_REFRESH);
	}
}
