package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.adapter.SenderSelectAdapter;

import java.util.List;

/**
 * The send screen's callback: a sender checked or unchecked in the list joins or leaves the
 * selected strip (the Send button follows it); a search result (a list of senders) is shown in the
 * list.
 */
class HandlerCallback implements Handler.Callback, SenderSelectAdapter.SenderActionCallback {
    final SendUGCImageActivity activity;

    HandlerCallback(SendUGCImageActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        if (activity.adapter != null && msg.obj instanceof List) {
            activity.adapter.setSenders((List<UGCSender>) msg.obj, null);
        }
        return true;
    }

    @Override
    public void onSenderAdded(UGCSender sender) {
        if (!activity.selectedSenders.contains(sender)) {
            activity.selectedSenders.add(sender);
        }
        activity.showSenders(activity.selectedSenders, activity.selectedContainer);
    }

    @Override
    public void onSenderRemoved(UGCSender sender) {
        activity.selectedSenders.remove(sender);
        activity.showSenders(activity.selectedSenders, activity.selectedContainer);
    }
}
