/*
 * Runs on the UI thread and shows the favorite success toast, reaching the activity through the
 * callback's host context, which must be a QDActivity.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.ui.activity.QDActivity;

class FavoriteToastRunnable implements Runnable {

    final FavoriteCallback callback;

    FavoriteToastRunnable(FavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((QDActivity) callback.host.context).showToast("收藏成功");
    }

}
