/*
 * Completes a message-setting update for the current user. On a 0 return code it saves preview and
 * mute to the database, copies the non-negative ones into the in-memory user info and reports
 * success. Failures pass the return code or the error data to the optional callback, and a timeout
 * passes -1.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UpdateMsgSettingCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    final int show_preview;
    final int mute;

    UpdateMsgSettingCallback(UserManager owner, long seriId, ResultCallback callback, int show_preview, int mute) {
        super(seriId);
        this.owner = owner;
        this.callback = callback;
        this.show_preview = show_preview;
        this.mute = mute;
    }

    @Override
    public void onResp(Object data) {
        UpdateUserResp resp = new UpdateUserResp((qd_mailer) data);
        if (resp.ret == 0) {
            UserInfoDAO.updateMsgSetting(CurrentUserHolder.getCurUser().jid, show_preview, mute);
            // A negative value leaves its in-memory field as it was. For example, show_preview 1
            // with mute -1 sets only show_preview, though both values reach the DAO call above.
            if (show_preview >= 0)
                CurrentUserHolder.getCurUserInfo().show_preview = show_preview;
            if (mute >= 0)
                CurrentUserHolder.getCurUserInfo().mute = mute;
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
