/*
 * Applies a successfully loaded blacklist: the result replaces the activity's blackList, the
 * progress dialog closes and the adapter is rebound to the new list.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.BlackUserInfo;

import java.util.List;

class BlacklistLoadedRunnable implements Runnable {
    final BlacklistResultCallback callback;
    final Object result;

    BlacklistLoadedRunnable(BlacklistResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The cast only checks that the result is a List; element types are not checked until
        // elements are read.
        callback.activity.blackList = (List<BlackUserInfo>) result;
        callback.activity.dismissProgressDialog();
        callback.activity.adapter.setData(callback.activity.blackList);
        callback.activity.listView.invalidate();
    }
}
