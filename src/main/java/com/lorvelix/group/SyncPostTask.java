/*
 * Posted to the UI thread once the login sync has stored the user info; it refreshes the
 * LocationCache only when that info exists and is valid.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.UserInfo;

class SyncPostTask implements Runnable {
    final LoginSyncCallback syncCallback;
    final UserInfo userInfo;

    SyncPostTask(LoginSyncCallback callback, UserInfo userInfo) {
        this.syncCallback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (userInfo != null && userInfo.isValid()) {
            LocationCache.getInstance().refresh();
        }
    }
}
