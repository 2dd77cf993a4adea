package com.lorvelix.ui.activity;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.Logger;

/**
 * Response handler for the bind-phone submit request. On success it stores the entered
 * password locally and refreshes the user record; on failure it surfaces an alert.
 */
class BindPhoneRequestCallback implements NetworkListener {
    final BindPhoneNumberActivity activity;

    BindPhoneRequestCallback(BindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestDone(BaseRequest resp) {
        // The password is read from the field when the response arrives, and trimmed. The local
        // store and the in-memory holder both get that value.
        UserDAO.updateUserPwd(CurrentUserHolder.getCurUser().rowid, activity.passwordInput.getText().toString().trim());
        CurrentUserHolder.getCurUser().pwd = activity.passwordInput.getText().toString().trim();

        // The activity finishes only when this refresh reports back. Both outcomes end with
        // RESULT_OK.
        UserManager.getInstance().fetchUserByKey(CurrentUserHolder.getCurUser().jid, new UpdateUserInfoCallback(this));
    }

    @Override
    public void onRequestError(BaseRequest resp) {
        Logger.error(activity.TAG, "绑定失败:" + resp.getErrorMsg());
        // The alert touches views, so it is posted to the UI thread.
        activity.runOnUiThread(new BindErrorRunnable(this, resp));
    }
}
