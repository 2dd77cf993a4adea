/*
 * Finishes a login or registration request for LoginEngine. A successful reply stores the session
 * key and user, opens the per-user database and marks stored message and mailbox states failed. It
 * then finishes from cached user info or first fetches the user through LoginSyncCallback, which
 * ends the same way. An error reply maps specific error ids to logout, notifications or a full
 * session teardown, and a timeout reports -100. The optional callback hears each outcome directly
 * or through LoginSyncCallback.
 */
package com.lorvelix.group;

import android.content.Intent;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.UpdateFlag;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.UpdateFlagDAO;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.session.SessionManager;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.model.LoginResp;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.SilentLog;
import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_mailer;

// request callback for login request
class LoginHandler extends TimedRequestCallback {
    final LoginEngine owner;
    final User user;
    final String deviceId;
    /**
     * isFullLogin decides whether cached user info may finish the login and whether the error ids
     * in the full-login branch of onError apply.
     */
    final boolean isRegister, isFullLogin;
    final ResultCallback callback;

    LoginHandler(LoginEngine owner, long timeoutMs, User user, String deviceId,
                 boolean isRegister, boolean isFullLogin, ResultCallback callback) {
        super(timeoutMs);
        this.owner = owner;
        this.user = user;
        this.deviceId = deviceId;
        this.isRegister = isRegister;
        this.isFullLogin = isFullLogin;
        this.callback = callback;
    }

    @Override
    public void onResp(Object param) {
        ProtocolHandlers.getInstance().versionCheckHandler.sendNotify();

        // These owner flags are shared with LoginEngine. Both are reset again by onError, and the
        // retry counter grows on every successful reply.
        owner.loginDone = true;
        owner.autoLoginRunning = false;
        owner.dispatchRetryCount++;
        SessionManager.getInstance().refreshSession();

        LoginResp resp = new LoginResp((qd_mailer) param);

        // The new session key goes both into the RC4Key singleton and into the stored user row, so
        // the two hold the same key.
        RC4Key.getInstance().curKey = resp.sessionKey;
        user.sessionKey = resp.sessionKey;
        user.deviceId = deviceId;
        user.jid = resp.senderId;

        UserDAO.insert(user);

        CurrentUserHolder.refreshCurUserInfo();
        
        SilentLog.logMessage("jid :" + resp.senderId + "login succ.");

        // The database is opened for the jid taken from the reply, so user.jid must be set before
        // this call, and it is opened before the DAO calls below.
        IMDBHelper.init(QDApplication.getAppContext(), user.jid);

        if (isRegister) {
            // 通知UI
            QDApplication.getAppContext().sendBroadcast(new Intent("com.lorvelix.ACTION_REGISTER_SUCCESS"));
        }

        if (!isFullLogin) {
        }

        // One-to-one, group and mailbox states are all marked failed on each successful login,
        // before the room handler is notified.
        QdOneMsgDAO.updateStatusToFailed();
        QdGroupMsgDAO.updateStatusToFailed();
        MailBoxDAO.updateStateToFailed();
        ProtocolHandlers.getInstance().roomHandler.sendNotify(null);

        // 读取本地缓存的用户信息
        UserInfo headerInfo = UserInfoDAO.queryUserInfoByJid(user.jid);
        final UpdateFlag updateFlag = UpdateFlagDAO.queryByJid(user.jid);

        // 如果在本地有缓存，直接刷新通知
        if (headerInfo != null && isFullLogin) {
            // The cached path needs both stored user info and a full login; a non-full login
            // always takes the fetch in the else branch.
            UiThreadHelper.getInstance().post(new LoginPostTask(this, headerInfo));

            if (callback != null) {
                callback.onResp(null);
            }
            owner.onLoginSuccess(user.jid, isFullLogin, headerInfo, updateFlag, headerInfo.isValid(), isRegister);

        } else { // sync user-info
            UserManager.getInstance().fetchUserByKey(user.jid, new LoginSyncCallback(this, updateFlag));
        }
    }

    @Override
    public void onError(Object param) {
        ProtocolHandlers.getInstance().versionCheckHandler.sendNotify();

        QdError qdError = (QdError) param;
        owner.loginDone = false;
        if (owner.autoLoginRunning) {
            owner.autoLoginRunning = false;
        }
        Logger.log("LoginEngine", qdError.toString());
        SilentLog.logMessage("login error : " + qdError.toString());
        // Error id 1017 logs the user out whatever the login kind; it matches none of the
        // full-login ids below.
        if (qdError.errorId == 1017) {
            ProtocolHandlers.getInstance().sender.sendNotify();
            CurrentUserHolder.logout();
        }
        if (isFullLogin) {
            // These four ids log out and notify the mail handler only for a full login; on other
            // logins the same ids reach only the callback.
            if (qdError.errorId == 1015
                    || qdError.errorId == 1012
                    || qdError.errorId == 1005
                    || qdError.errorId == 1019) {
                CurrentUserHolder.logout();
                ProtocolHandlers.getInstance().mailHandler.sendNotify();
            } else if (qdError.errorId == 1018) {
                ProtocolHandlers.getInstance().mailDeleteHandler.sendNotify(qdError.expireIn);
                // The update flag is reset for the current user before the database is closed and
                // the user is logged out.
                if (CurrentUserHolder.getCurUser() != null) {
                    UpdateFlagDAO.initLogoutStatus(CurrentUserHolder.getCurUser().jid);
                }
                IMDBHelper.getInstance().closeDB();
                CurrentUserHolder.logout();
                if (SessionManager.getInstance().connection != null) {
                    SessionManager.getInstance().connection.close();
                    SessionManager.getInstance().connection = null;
                }
            }
        }
        if (qdError.errorId == 1000) {
            ProtocolHandlers.getInstance().systemHandler.sendNotify(qdError);
        }
        if (callback != null) {
            callback.onError(qdError);
        }
    }

    @Override
    public void onTimeout() {
        if (owner.autoLoginRunning) {
            owner.autoLoginRunning = false;
        }
        if (callback != null) {
            // A timeout leaves loginDone unchanged and reports the fixed code -100 instead of a
            // QdError.
            callback.onError(-100);
        }
    }
}
