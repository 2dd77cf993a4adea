/*
 * Lets the pull-to-refresh layout start a refresh only when the discovery fragment's grid is at
 * its top; anywhere else the pull scrolls the grid instead.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.utils.ScrollUtils;

class DiscoveryRefreshChecker implements QDPullToRefreshLayout.RefreshChecker {
    final StoryDiscoveryFragment fragment;

    DiscoveryRefreshChecker(StoryDiscoveryFragment discoveryRefreshFragment) {
        fragment = discoveryRefreshFragment;
    }

    @Override
    public boolean checkCanDoRefresh(View view) {
        return ScrollUtils.isAtTop(fragment.recyclerView);
    }
}
