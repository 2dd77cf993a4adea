/*
 * Lets the pull-to-refresh layout start a refresh only when ScrollUtils.canScroll returns true for
 * the activity's listView.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.utils.ScrollUtils;

class AddBuddyRefreshChecker implements QDPullToRefreshLayout.RefreshChecker {

    final AddBuddyActivity activity;

    AddBuddyRefreshChecker(final AddBuddyActivity a) {
        this.activity = a;
    }

    @Override
    public boolean checkCanDoRefresh(View content) {
        // The content view argument is ignored, so only listView decides.
        return ScrollUtils.canScroll(activity.listView);
    }
}
