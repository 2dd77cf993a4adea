/*
 * The tapped position indexes activity.buddyRequests directly, so that list must be in the same
 * order as the rows shown. The profile opens for the requester's jid, with null as the second
 * argument.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdOneMsg;

/**
 * A request's row opens the profile of the one who asks.
 */
class BuddyReqItemClickListener implements AdapterView.OnItemClickListener {
    final BuddyReqActivity activity;

    BuddyReqItemClickListener(BuddyReqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QdOneMsg request = activity.buddyRequests.get(position);
        ProfileActivity.start(activity, request.jid, null);
    }
}
