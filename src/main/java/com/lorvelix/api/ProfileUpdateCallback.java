/*
 * Carries one profile update from its request to its reply. It is built with the request's serial
 * and the same values the request sent, so on success the local record gets exactly what the
 * server accepted.
 */
package com.lorvelix.api;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

/**
 * Result of BuddyRequestApi.updateProfile (and uploadVcr): ret 0 writes the values given into the
 * current user's record; another ret, an error or a timeout (-1) goes to the caller's onError.
 */
class ProfileUpdateCallback extends TimedRequestCallback {
    final ResultCallback callback;
    final String nick;
    final String gender;
    final String avatar;
    final String birthday;

    /**
     * The serial goes to TimedRequestCallback so that the reply bearing the same serial is routed
     * to this callback.
     */
    ProfileUpdateCallback(long seriId, ResultCallback callback, String nick, String gender, String avatar, String birthday) {
        super(seriId);
        this.callback = callback;
        this.nick = nick;
        this.gender = gender;
        this.avatar = avatar;
        this.birthday = birthday;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        if (resp.ret == 0) {
            // uploadVcr passes four nulls, so no record write happens there, yet
            // refreshCurUserInfo still runs.
            if (nick != null || gender != null || avatar != null || birthday != null)
                UserInfoDAO.updateInfo(CurrentUserHolder.getCurUser().jid, nick, gender, avatar, birthday);
            CurrentUserHolder.refreshCurUserInfo();
            if (callback != null)
                callback.onResp(resp);
        } else if (callback != null) {
            // The ret code itself becomes the error object, so ret 3 arrives as onError(3).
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
        if (callback != null)
            callback.onError(-1);
    }
}
