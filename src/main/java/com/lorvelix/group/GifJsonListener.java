/*
 * Final step of the upload chain. On success it ignores the server reply and gives the caller the
 * saved gif, now carrying its new id, as JSON. Errors and cancels pass straight through.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;

class GifJsonListener implements ResultCallback {
    final GifIdListener parent;

    GifJsonListener(GifIdListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object arg) {
        parent.parent.listener.onResp(parent.parent.owner.gson.toJson(parent.gif));
    }

    @Override
    public void onError(Object arg) {
        parent.parent.listener.onError(arg);
    }

    @Override
    public void onCancel() {
        parent.parent.listener.onCancel();
    }
}
