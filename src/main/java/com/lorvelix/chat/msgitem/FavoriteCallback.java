/*
 * When a favorite request succeeds, posts FavoriteToastRunnable to the UI thread of the host's
 * activity to show a confirmation; errors and cancels do nothing.
 */
package com.lorvelix.chat.msgitem;

import android.app.Activity;

import com.lorvelix.callback.ResultCallback;

class FavoriteCallback implements ResultCallback {

    final GifMsgViewHolder host;

    FavoriteCallback(GifMsgViewHolder host) {
        this.host = host;
    }

    @Override
    public void onResp(Object resp) {
        ((Activity) host.context).runOnUiThread(new FavoriteToastRunnable(this));
    }

    @Override
    public void onError(Object err) {

    }

    @Override
    public void onCancel() {

    }


}
