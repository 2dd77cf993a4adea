package com.lorvelix.ui.refresh;

/**
 * Told when a pull on a QDPullToRefreshLayout is released past the refresh distance.
 */
public interface RefreshListener {
    void onRefresh();
}
