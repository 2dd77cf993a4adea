/*
 * Runnable that FavoriteRemoveCallback posts to the UI thread. It shows a fixed toast through the
 * adapter's context, which is cast to QDActivity.
 */
package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.ui.activity.QDActivity;

class FavoriteRemoveToast implements Runnable {
    final FavoriteRemoveCallback callback;

    FavoriteRemoveToast(FavoriteRemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((QDActivity) callback.chatAdapter.context).showToast("收藏成功");
    }
}
