/*
 * Reply to ForgetPwdThirdActivity's password reset request; the new password is kept because the
 * reply itself is never read. Both paths close the progress dialog. Success passes the password to
 * resetPassword, and failure toasts the message for the String error code.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Result of setting the new password: on success the account logs in with it.
 */
class ResetPasswordCallback implements ResultCallback {
    final ForgetPwdThirdActivity activity;
    final String password;

    ResetPasswordCallback(ForgetPwdThirdActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResp(Object data) {
        activity.dismissProgressDialog();
        activity.resetPassword(password);
    }

    @Override
    public void onError(Object data) {
        activity.dismissProgressDialog();
        activity.showToast(ErrorCodeUtil.getErrorStringRes((String) data));
    }

    @Override
    public void onCancel() {
    }
}
