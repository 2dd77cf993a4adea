/*
 * Completes an update of the current user's nickname, feeling description, college and department.
 * On any response it writes those four strings to the database, reloads the current user info and
 * passes the parsed response on. Errors forward their data, and timeouts report null.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UpdateUserStringsCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    final String nickname;
    final String feeling_desc;
    final String college;
    final String department;

    /**
     * The grade sent by UserManager.updateUserDetails is not among these fields, so this callback
     * does not write it locally.
     */
    UpdateUserStringsCallback(UserManager owner, long seriId, ResultCallback callback, String nickname, String feeling_desc, String college, String department) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
        this.nickname = nickname;
        this.feeling_desc = feeling_desc;
        this.college = college;
        this.department = department;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        UserInfoDAO.updateInfo(CurrentUserHolder.getCurUser().jid, nickname, feeling_desc, college, department);
        // Reload after the write so the in-memory user matches the database.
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
