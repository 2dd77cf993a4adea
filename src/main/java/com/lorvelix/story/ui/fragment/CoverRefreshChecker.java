/*
 * Lets the pull-to-refresh layout start a refresh only while the cover fragment's list is scrolled
 * to its very top.
 */
package com.lorvelix.story.ui.fragment;

import android.view.View;

import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.utils.ScrollUtils;

class CoverRefreshChecker implements QDPullToRefreshLayout.RefreshChecker {
    final StoryCoverFragment fragment;

    CoverRefreshChecker(StoryCoverFragment story) {
        fragment = story;
    }

    @Override
    public boolean checkCanDoRefresh(View view) {
        return ScrollUtils.isAtTop(fragment.recyclerView);
    }
}
