/*
 * Rebuilds the filtered contact list for one search text, then sends message 0 to the activity's
 * handler, whose callback hands the list to the adapter.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

class ContactFilterTask implements Runnable {
    final InviteContactActivity activity;
    final String text;

    ContactFilterTask(InviteContactActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Cleared first so that repeated searches never pile up results.
        activity.filteredContacts.clear();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < activity.allContacts.size(); i++) {
                // This is a case-sensitive substring test on the name; e.g. "an" keeps "Joan" but
                // not "ANDY".
                if (activity.allContacts.get(i).name.contains(text)) {
                    activity.filteredContacts.add(activity.allContacts.get(i));
                }
            }
            // While a search is active the empty view is detached, so no matches shows a blank
            // list.
            activity.contactListView.setEmptyView(null);
        } else {
            activity.filteredContacts.addAll(activity.allContacts);
            activity.contactListView.setEmptyView(activity.emptyView);
        }
        // The adapter update goes through the handler rather than being made here.
        activity.handler.sendEmptyMessage(0);
    }
}
