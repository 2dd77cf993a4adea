/*
 * Runnable that FavoriteAddCallback posts to the UI thread. It shows a fixed toast through the
 * adapter's context, which is cast to QDActivity.
 */
package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.ui.activity.QDActivity;

class FavoriteAddToast implements Runnable {
    final FavoriteAddCallback callback;

    FavoriteAddToast(FavoriteAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((QDActivity) callback.chatAdapter.context).showToast("取消收藏成功");
    }
}
