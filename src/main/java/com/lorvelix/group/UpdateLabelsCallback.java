/*
 * Completes a labels update for the current user. When the server returns 0 it writes the labels
 * JSON to the database and to the in-memory user info, then reports the parsed response. Otherwise
 * the optional callback gets the return code, the error data, or -1 on timeout.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UpdateLabelsCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    /**
     * JSON array text built by UserManager.updateUserLabels, stored exactly as sent.
     */
    final String labels;

    UpdateLabelsCallback(UserManager owner, long seriId, ResultCallback callback, String labels) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
        this.labels = labels;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        if (resp.ret == 0) {
            // Database first, then the in-memory copy, so both hold the same string.
            UserInfoDAO.updateLabels(CurrentUserHolder.getCurUser().jid, labels);
            CurrentUserHolder.getCurUserInfo().lables = labels;
            if (callback != null)
                callback.onResp(resp);
        } else {
            if (callback != null)
                callback.onError(resp.ret);
        }
    }

    @Override
    public void onError(Object data) {
        if (callback != null)
            callback.onError(data);
    }

    @Override
    public void onTimeout() {
        if(callback != null)
            callback.onError(-1);
    }
}
