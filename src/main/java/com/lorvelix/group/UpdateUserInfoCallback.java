/*
 * Completes an update of the current user's sex, birthday, province and city. Once a response
 * arrives it writes the four values to the database, reloads the current user info and forwards
 * the parsed response. Errors pass their data, and timeouts pass null.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UpdateUserInfoCallback extends TimedRequestCallback {

    final UserManager owner;
    final int sex;
    final int birthday;
    final int provice;
    final int city;
    final ResultCallback callback;

    UpdateUserInfoCallback(UserManager owner, long seriId, ResultCallback callback, int sex, int birthday, int provice, int city) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
        this.sex = sex;
        this.birthday = birthday;
        this.provice = provice;
        this.city = city;
    }

    @Override
    public void onResp(Object data) {
        // Any response, whatever its ret, leads to the local write below.
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        UserInfoDAO.updateInfo(CurrentUserHolder.getCurUser().jid, sex, birthday, provice, city);
        // Reload after the DAO write so CurrentUserHolder reflects the stored values.
        CurrentUserHolder.refreshCurUserInfo();
        if (callback != null)
            callback.onResp(resp);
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
