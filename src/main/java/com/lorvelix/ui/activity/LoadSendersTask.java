package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.adapter.SenderSelectAdapter;

import java.util.List;

/**
 * Builds the send screen's list of senders (recent chats, buddies, groups) off the UI thread, then
 * shows it and keeps it in the account's cache file for the next time.
 */
class LoadSendersTask extends AsyncTask<Void, Void, List<UGCSender>> {
    final SendUGCImageActivity activity;

    LoadSendersTask(SendUGCImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<UGCSender> doInBackground(Void... params) {
        return activity.buildSenderList();
    }

    @Override
    protected void onPostExecute(List<UGCSender> list) {
        activity.senders = list;
        activity.saveSenders();
        if (activity.adapter == null) {
            activity.adapter = new SenderSelectAdapter(activity, activity.senders, new HandlerCallback(activity));
            activity.senderList.setAdapter(activity.adapter);
        } else {
            activity.adapter.setSenders(activity.senders, null);
        }
        activity.dismissProgressDialog();
    }
}
