package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

import org.json.JSONObject;

/**
 * Reply to the reset code request: the second step opens with the mobile and the reply's number
 * to text ("sms-up") and text ("sms-voucher"); an error re-enables submit and shows its reason.
 */
class ResetCodeCallback implements ResultCallback {
    final ForgetPwdActivity activity;

    ResetCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        JSONObject reply = (JSONObject) data;
        activity.dismissProgressDialog();
        Intent intent = new Intent(activity, ForgetPwdSecondActivity.class);
        intent.putExtra("mobile", activity.phoneNumber);
        intent.putExtra("sms-up", reply.optString("sms-up"));
        intent.putExtra("sms-voucher", reply.optString("sms-voucher"));
        intent.putExtra("isself", false);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(Object data) {
        activity.dismissProgressDialog();
        activity.submitButton.setEnabled(true);
        activity.showToast(ErrorCodeUtil.getErrorStringRes((String) data));
    }

    @Override
    public void onCancel() {
    }
}
