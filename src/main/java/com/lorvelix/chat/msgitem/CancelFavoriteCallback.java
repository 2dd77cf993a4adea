/*
 * When a cancel-favorite request succeeds, posts CancelFavoriteToastRunnable to the UI thread of
 * the host's activity to show a confirmation; errors and cancels do nothing.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;

import com.lorvelix.callback.ResultCallback;

class CancelFavoriteCallback implements ResultCallback {

    final GifMsgViewHolder host;

    CancelFavoriteCallback(GifMsgViewHolder host) {
        this.host = host;
    }

    @Override
    public void onResp(Object resp) {
        ((Activity) host.context).runOnUiThread(new CancelFavoriteToastRunnable(this));
    }

    @Override
    public void onError(Object err) {

    }

    @Override
    public void onCancel() {

    }

}
