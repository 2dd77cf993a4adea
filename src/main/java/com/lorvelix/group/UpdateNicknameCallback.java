/*
 * Completes a nickname change. On a 0 return code it sets the nickname on the current user's
 * in-memory info, saves that whole record, reloads the current user info and reports success.
 * Errors carry the return code or the error data, and timeouts send -1.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UpdateNicknameCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    final String nickname;

    UpdateNicknameCallback(UserManager owner, long seriId, ResultCallback callback, String nickname) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
        this.nickname = nickname;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        if (resp.ret == 0) {
            // The in-memory record is edited and saved whole, so its other fields are written back
            // along with the nickname.
            UserInfo info = CurrentUserHolder.getCurUserInfo();
            info.nickname = nickname;
            UserInfoDAO.saveOrUpdate(info);
            // Reload after the save so the holder reflects what is stored.
            CurrentUserHolder.refreshCurUserInfo();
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
