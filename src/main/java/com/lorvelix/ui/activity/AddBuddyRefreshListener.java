/*
 * Forwards the refresh component's onRefresh callback to the held AddBuddyActivity by calling its
 * refresh method.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.refresh.RefreshListener;

class AddBuddyRefreshListener implements RefreshListener {
    final AddBuddyActivity activity;

    AddBuddyRefreshListener(AddBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
