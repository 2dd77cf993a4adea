/*
 * Handles a single-user lookup reply. On success it stores the returned profile, reloads the
 * current user's info when the lookup was for that user, clears the info sync flag and passes the
 * raw message to the optional callback. A failed reply gives the callback onError(null), and a
 * timeout calls nothing.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.UpdateFlagDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.GetUserResp;

import qd.protocol.messages.qd_mailer;

class GetUserCallback extends TimedRequestCallback {

    final UserManager owner;
    final ResultCallback callback;
    final String jid;

    GetUserCallback(UserManager owner, long seriId, String jid, ResultCallback callback) {
        super(seriId);
        this.owner = owner;
        this.jid = jid;
        this.callback = callback;
    }

    @Override
    public void onResp(Object data) {
        GetUserResp resp = new GetUserResp((qd_mailer) data);
        // Success needs ret to be non-null and equal to 0; any other value takes the error branch.
        if (resp.ret != null && resp.ret == 0) {
            // update user info
            UserInfoDAO.saveOrUpdate(resp);
            // update current user info
            if (jid.equals(CurrentUserHolder.getCurUser().jid))
                CurrentUserHolder.refreshCurUserInfo();
            // update flags
            UpdateFlagDAO.updateInfoSync(resp.mJid, false);
            // The caller gets the raw qd_mailer, not the parsed GetUserResp.
            if (callback != null) callback.onResp(data);
        } else {
            if (callback != null)
                callback.onError(null);
        }
    }

    @Override
    public void onError(Object data) {
        if(callback != null)
            callback.onError(data);
    }

    /**
     * A timeout reaches no callback, so a caller waiting on this request hears nothing back.
     */
    @Override
    public void onTimeout() {

    }

}
