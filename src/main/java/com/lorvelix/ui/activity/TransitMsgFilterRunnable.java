package com.lorvelix.ui.activity;

import android.text.TextUtils;

/**
 * Runnable for TransitMsgActivity search filtering.
 * With a non-empty keyword, keeps senders whose uname contains it and sets noRecent
 * to whether none of them is recent; otherwise keeps all senders and restores the default flag.
 * Then sends message 2 to update the list.
 */
class TransitMsgFilterRunnable implements Runnable {

    final TransitMsgActivity activity;
    final String keyword;

    TransitMsgFilterRunnable(TransitMsgActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        // filteredSenders is cleared and refilled in place; the list is redrawn only once message
        // 2 reaches the handler.
        activity.filteredSenders.clear();
        if (!TextUtils.isEmpty(keyword)) {
            // noRecent starts true and becomes false at the first match with uisrecent, so matches
            // that are all non-recent leave it true. contains makes matching case-sensitive.
            activity.noRecent = true;
            for (int i = 0; i < activity.allSenders.size(); i++) {
                if (activity.allSenders.get(i).uname.contains(keyword)) {
                    activity.filteredSenders.add(activity.allSenders.get(i));
                    if (activity.allSenders.get(i).uisrecent) {
                        activity.noRecent = false;
                    }
                }
            }
        } else {
            activity.filteredSenders.addAll(activity.allSenders);
            activity.noRecent = activity.noRecentDefault;
        }
        activity.handler.sendEmptyMessage(2);
    }
}
