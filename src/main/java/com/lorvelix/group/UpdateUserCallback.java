/*
 * Relays the result of a generic user update without touching local storage. A 0 return code
 * becomes onResp(null). A non-zero code, an error or a timeout becomes onError, and only the error
 * path passes its data through.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

/**
 * UserManager uses this for the bio and blackboard updates.
 */
class UpdateUserCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;

    UpdateUserCallback(UserManager owner, long seriId, ResultCallback callback) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        if (resp.ret == 0) {
            if (callback != null)
                callback.onResp(null);
        } else {
            if (callback != null)
                callback.onError(null);
        }
    }

    @Override
    public void onError(Object data) {
        if (callback != null)
            callback.onError(data);
    }

    @Override
    public void onTimeout() {
        if (callback != null)
            callback.onError(null);
    }
}
