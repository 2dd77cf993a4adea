/*
 * Ends the direct save route of GifManager.saveGif. On success it discards the server reply and
 * gives the caller the gif itself as JSON, matching the answer of the upload route.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.gif.QdGif;

class GifResultListener implements ResultCallback {
    final GifManager owner;
    final ResultCallback listener;
    final QdGif gif;

    GifResultListener(GifManager owner, ResultCallback listener, QdGif gif) {
        this.owner = owner;
        this.listener = listener;
        this.gif = gif;
    }

    @Override
    public void onResp(Object arg) {
        if (listener != null) {
            listener.onResp(owner.gson.toJson(gif));
        }
    }

    @Override
    public void onError(Object arg) {
        if (listener != null) {
            listener.onError(arg);
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
