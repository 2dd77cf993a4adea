/*
 * Posted to the UI thread by MainSyncTask; it refreshes tab badge 3 and then reloads the unread
 * counts.
 */
package com.lorvelix.ui.activity;

/**
 * 同步数据, 用于 MainActivity
 */
class MainSyncDoneRunnable implements Runnable {

    final MainSyncTask parent;

    MainSyncDoneRunnable(MainSyncTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.updateTabBadge(3);
        this.parent.activity.loadUnreadCounts();
    }
}
