/*
 * Passes every response, error and cancel straight through to the wrapped callback for a
 * LocationCache caller, and does nothing when that callback is null.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;

class ForwardCallback implements ResultCallback {

    final LocationCache engine;
    final ResultCallback callback;

    ForwardCallback(LocationCache e, ResultCallback cb) {
        engine = e;
        callback = cb;
    }

    @Override
    public void onResp(Object result) {
        if (callback != null) {
            callback.onResp(result);
        }
    }

    @Override
    public void onError(Object err) {
        if (callback != null) {
            callback.onError(err);
        }
    }

    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
