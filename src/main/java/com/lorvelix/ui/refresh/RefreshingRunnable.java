/*
 * Posted on the layout to switch it into the REFRESHING state.
 */
package com.lorvelix.ui.refresh;

class RefreshingRunnable implements Runnable {

	final QDPullToRefreshLayout layout;

	RefreshingRunnable(QDPullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.setState(QDPullToRefreshLayout.RefreshState.REFRESHING);
	}
}
