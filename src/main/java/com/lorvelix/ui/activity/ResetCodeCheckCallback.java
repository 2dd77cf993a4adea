package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Result of checking the reset code: the third step opens for the new password; an error shows
 * its reason.
 */
class ResetCodeCheckCallback implements ResultCallback {
    final ForgetPwdSecondActivity activity;

    ResetCodeCheckCallback(ForgetPwdSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        activity.dismissProgressDialog();
        Intent intent = new Intent(activity, ForgetPwdThirdActivity.class);
        intent.putExtra("mobile", activity.mobile);
        activity.startActivity(intent);
        activity.finish();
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
