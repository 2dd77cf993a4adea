/*
 * Completes a password change. On a 0 return code it stores the new password in the user table
 * under the current user's row id, and on the current user object. It then calls onResp(null); a
 * non-zero code goes to onError.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserPwdResp;

import qd.protocol.messages.qd_mailer;

class UpdatePasswordCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    final String new_pwd;

    UpdatePasswordCallback(UserManager owner, long seriId, String new_pwd, ResultCallback callback) {
        super(seriId);
        this.owner = owner;
        this.new_pwd = new_pwd;
        this.callback = callback;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserPwdResp resp = new UpdateUserPwdResp((qd_mailer) data);
        if (resp.ret == 0) {
            UserDAO.updateUserPwd(CurrentUserHolder.getCurUser().rowid, new_pwd);
            CurrentUserHolder.getCurUser().pwd = new_pwd;
            if (callback != null)
                callback.onResp(null);
        } else {
            if (callback != null)
                callback.onError(resp.ret);
        }
    }

    /**
     * Transport errors reach the caller as onError(null), without the error data.
     */
    @Override
    public void onError(Object data) {
        if (callback != null)
            callback.onError(null);
    }

    /**
     * On timeout the caller's callback is not invoked.
     */
    @Override
    public void onTimeout() {
    }

}
