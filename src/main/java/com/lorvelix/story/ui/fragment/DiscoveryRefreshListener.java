/*
 * Turns a pull-to-refresh gesture into a forced reload of the discovery page by calling refresh
 * with true.
 */
package com.lorvelix.story.ui.fragment;

import com.lorvelix.ui.refresh.RefreshListener;

class DiscoveryRefreshListener implements RefreshListener {
    final StoryDiscoveryFragment fragment;

    DiscoveryRefreshListener(StoryDiscoveryFragment discoveryRefreshFragment) {
        fragment = discoveryRefreshFragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh(true);
    }
}
