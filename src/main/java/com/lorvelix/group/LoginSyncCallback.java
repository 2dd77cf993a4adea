/*
 * Completes a login after UserManager has fetched the user. On success it rereads the user info,
 * posts SyncPostTask, reports success and calls onLoginSuccess with the flags kept on the
 * LoginHandler. These are the same steps LoginHandler takes when cached info exists. Errors and
 * cancellation go to the handler's optional callback.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.UpdateFlag;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class LoginSyncCallback implements ResultCallback {
    final LoginHandler loginHandler;
    final UpdateFlag updateFlag;

    LoginSyncCallback(LoginHandler handler, UpdateFlag updateFlag) {
        this.loginHandler = handler;
        this.updateFlag = updateFlag;
    }

    @Override
    public void onResp(Object param) {
        // The user data is not taken from param; it is read back from the local table by jid.
        final UserInfo userInfo = UserInfoDAO.queryUserInfoByJid(loginHandler.user.jid);

        UiThreadHelper.getInstance().post(new SyncPostTask(this, userInfo));

        if (loginHandler.callback != null) {
            loginHandler.callback.onResp(null);
        }

        loginHandler.owner.onLoginSuccess(loginHandler.user.jid, loginHandler.isFullLogin, userInfo, updateFlag, userInfo.isValid(), loginHandler.isRegister);
    }

    @Override
    public void onError(Object param) {
        if (loginHandler.callback != null) {
            // A reply with a non-zero ret comes as null; the login screens take a QdError or a code.
            loginHandler.callback.onError(param != null ? param : -100);
        }
    }

    @Override
    public void onCancel() {
        if (loginHandler.callback != null) {
            loginHandler.callback.onCancel();
        }
    }
}
