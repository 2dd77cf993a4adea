/*
 * Runs on the UI thread and shows the cancel-favorite success toast, reaching the activity through
 * the callback's host context, which must be a QDActivity.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.ui.activity.QDActivity;

class CancelFavoriteToastRunnable implements Runnable{
    final CancelFavoriteCallback callback;

    CancelFavoriteToastRunnable(CancelFavoriteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
       ((QDActivity) callback.host.context).showToast("取消收藏成功");
    }
}
