/*
 * Serves as both the AsyncTask and the login's ResultCallback. doInBackground starts
 * LoginEngine.doLogin with the task itself as callback. onPostExecute is not overridden, so the
 * callback methods switch to the UI thread on their own. The account is kept in a field between
 * the two so onResp can store it. params must hold the mobile and then the password.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.RegEngine;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Logs in with {mobile, new password} after a reset; success opens MainActivity.
 */
class ResetPasswordTask extends AsyncTask<String, Void, Void> implements ResultCallback {
    final ForgetPwdThirdActivity activity;
    String account;

    ResetPasswordTask(ForgetPwdThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        account = params[0];
        // No jid is passed, only the mobile and password.
        LoginEngine.getInstance().doLogin(activity, null, params[0], params[1], true, this);
        return null;
    }

    @Override
    public void onResp(Object data) {
        // The registration data is cleared and the login account saved on the callback's thread,
        // before the UI update is posted.
        RegEngine.getInstance().clearRegInfo();
        PreferenceManager.getInstance().putString("login_acc", account);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
        });
    }

    @Override
    public void onError(final Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                // An error arrives either as a QdError, whose errorId is used, or as a bare
                // Integer code; either one becomes a message resource for the alert.
                int code = data instanceof QdError ? ((QdError) data).errorId : (Integer) data;
                activity.showAlertDialog(ErrorCodeUtil.getErrorCodeRes(code));
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
