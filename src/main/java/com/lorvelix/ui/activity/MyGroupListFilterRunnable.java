/*
 * Rebuilds the filtered group list for a search keyword, then sends message 0 so the handler gives
 * the adapter the result.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

class MyGroupListFilterRunnable implements Runnable {
    final MyGroupListActivity activity;
    final String keyword;

    MyGroupListFilterRunnable(MyGroupListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Cleared first, so each run replaces the previous result instead of adding to it.
        this.activity.filteredGroups.clear();
        // A null or empty keyword copies every group. Otherwise uname must contain the keyword,
        // case-sensitive: keyword ab matches cab but not AB.
        if (!TextUtils.isEmpty(this.keyword)) {
            for (int i = 0; i < this.activity.allGroups.size(); i++) {
                if (this.activity.allGroups.get(i).uname.contains(this.keyword)) {
                    this.activity.filteredGroups.add(this.activity.allGroups.get(i));
                }
            }
        } else {
            this.activity.filteredGroups.addAll(this.activity.allGroups);
        }
        this.activity.handler.sendEmptyMessage(0);
    }
}
