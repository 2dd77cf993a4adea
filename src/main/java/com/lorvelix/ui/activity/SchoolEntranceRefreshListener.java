/*
 * Pull-to-refresh on the school entrance reloads page 1 with needComplete true, so the callback
 * replaces the list and ends the refresh.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.refresh.RefreshListener;

class SchoolEntranceRefreshListener implements RefreshListener {
    final SchoolEntranceActivity activity;

    SchoolEntranceRefreshListener(final SchoolEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SchoolEntranceActivity.loadSchoolChannels(activity, 1, true);
    }
}
