/*
 * Result callback for a favorite request. On a successful response it posts FavoriteRemoveToast to
 * the UI thread of the adapter's context, and that context must be an Activity.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Activity;

import com.lorvelix.callback.ResultCallback;

class FavoriteRemoveCallback implements ResultCallback {
    final ChatAdapter chatAdapter;

    FavoriteRemoveCallback(ChatAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    @Override
    public void onResp(Object o) {
        ((Activity) chatAdapter.context).runOnUiThread(new FavoriteRemoveToast(this));
    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onCancel() {

    }
}
