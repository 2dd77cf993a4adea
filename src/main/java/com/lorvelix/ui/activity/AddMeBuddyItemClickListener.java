/*
 * Opens the profile of the fan tapped in the activity's list. The row's adapter item is read as
 * fan info, and its jid and avatar are passed to ProfileActivity.start.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.network.http.data.result.FansResult;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddMeBuddyItemClickListener implements AdapterView.OnItemClickListener {
    final AddMeBuddyActivity activity;

    AddMeBuddyItemClickListener(AddMeBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The cast expects every item at a clicked position to be a FansResult.FansInfo. Any other
        // item type throws ClassCastException.
        FansResult.FansInfo fansInfo = (FansResult.FansInfo) activity.adapter.getItem(position);
        ProfileActivity.start(activity, fansInfo.jid, fansInfo.avatar);
        NBSEventTraceEngine.onItemClickExit();
    }
}
