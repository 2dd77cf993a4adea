/*
 * Loads buddy requests on a background thread and shows them on the UI thread. doInBackground
 * reads the buddy jids once, then keeps each request message whose sender is not among them.
 * onPostExecute replaces the activity's list contents, refreshes the adapter and toggles the empty
 * view.
 */
package com.lorvelix.ui.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.UserInfoDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the received buddy requests (type 6), newest first, leaving out those who are buddies
 * already; shows them, or the empty view when there are none.
 */
class LoadBuddyReqTask extends AsyncTask<Void, Void, List<QdOneMsg>> {
    final BuddyReqActivity activity;

    LoadBuddyReqTask(BuddyReqActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<QdOneMsg> doInBackground(Void... params) {
        List<QdOneMsg> requests = new ArrayList<QdOneMsg>();
        // A null result is treated as having no buddies, so every request is kept.
        List<String> buddies = UserInfoDAO.querBuddyJids();
        // Selects messages with msgtype 6 and direct 1, ordered by _id descending.
        for (QdOneMsg msg : IMDBHelper.getInstance().queryAll(QdOneMsg.class, "msgtype=? AND direct=?",
                new String[]{"6", "1"}, "_id desc", null)) {
            if (buddies == null || !buddies.contains(msg.jid)) {
                requests.add(msg);
            }
        }
        return requests;
    }

    @Override
    protected void onPostExecute(List<QdOneMsg> requests) {
        activity.buddyRequests.clear();
        activity.buddyRequests.addAll(requests);
        activity.adapter.notifyDataSetChanged();
        // Shown only when nothing is left after filtering.
        activity.emptyView.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
