/*
 * Rebuilds the activity's filtered blacklist from a search keyword, then sends message 0 to the
 * activity's handler, whose BlacklistMessageCallback pushes filteredList into the adapter.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

class BlacklistFilterRunnable implements Runnable {
    final SettingBlackListActivity activity;
    final String keyword;

    BlacklistFilterRunnable(SettingBlackListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        activity.filteredList.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < activity.blackList.size(); i++) {
                // Plain case-sensitive substring match on the nickname: keyword "il" keeps "Emily"
                // and drops "Emma".
                if (activity.blackList.get(i).nickname.contains(keyword)) {
                    activity.filteredList.add(activity.blackList.get(i));
                }
            }
        } else {
            // An empty or null keyword restores the full list.
            activity.filteredList.addAll(activity.blackList);
        }
        activity.handler.sendEmptyMessage(0);
    }
}
