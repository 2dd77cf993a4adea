package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.view.View;

class ContactFilterTask implements Runnable {
    final InviteContactActivity activity;
    final String text;

    ContactFilterTask(InviteContactActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // The list is cleared first so that repeated filters do not pile up results.
        activity.filteredContacts.clear();
        View emptyView = null;
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < activity.allContacts.size(); i++) {
                // The match is a case-sensitive substring test on the name.
                if (activity.allContacts.get(i).name.contains(text)) {
                    activity.filteredContacts.add(activity.allContacts.get(i));
                }
            }
            // While filtering, no empty view is set. An empty result shows a blank list.
        } else {
            activity.filteredContacts.addAll(activity.allContacts);
            emptyView = activity.emptyView;
        }
        // The adapter and the list's empty view are updated through the handler, on the UI thread
        // that made the list.
        activity.handler.obtainMessage(0, emptyView).sendToTarget();
    }
}
