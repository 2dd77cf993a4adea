/*
 * Handles the server's answer to a code request made from RegMobileActivity by writing straight
 * into that activity's fields and views. Both the reply and the error path move their work onto
 * the UI thread with runOnUiThread, because they touch views. Each path first clears
 * activity.isRequesting and hides the mobile progress bar. The type fixed at construction, not
 * anything in the reply, decides whether the user goes to RegUpSmsActivity or stays for the code
 * input.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

import org.json.JSONObject;

/**
 * Reply to RegMobileActivity's code request: "sms_down" goes on to the code input, "sms_up" to
 * RegUpSmsActivity with the number to text and the text; an error shows its reason.
 */
class RegMobileCallback implements ResultCallback {
    final RegMobileActivity activity;
    final String type;

    RegMobileCallback(RegMobileActivity activity, String type) {
        // Only the activity and the type are kept; the reply itself is read only inside onResp.
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResp(Object data) {
        final JSONObject reply = (JSONObject) data;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first lets the activity start another request once this one
                // has ended, whatever the outcome.
                activity.isRequesting = false;
                activity.mobileProgress.setVisibility(View.GONE);
                // Any type other than "sms_up", null included, takes the else branch and shows the
                // code input; optString does not throw when a key is missing from the reply.
                if ("sms_up".equals(type)) {
                    Intent intent = new Intent(activity, RegUpSmsActivity.class);
                    intent.putExtra("mobile", activity.fullMobile);
                    intent.putExtra("sms-voucher", reply.optString("sms-voucher"));
                    intent.putExtra("sms-up", reply.optString("sms-up"));
                    activity.startActivity(intent);
                } else {
                    activity.showCodeInput();
                }
            }
        });
    }

    @Override
    public void onError(final Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.isRequesting = false;
                // The error arrives as a String code, which ErrorCodeUtil turns into the text
                // shown under the number.
                activity.errorText.setText(ErrorCodeUtil.getErrorStringRes((String) data));
                activity.mobileProgress.setVisibility(View.GONE);
                // Showing the next button again and re-enabling the number field lets the user
                // correct the number and send again.
                activity.nextButton.setVisibility(View.VISIBLE);
                activity.mobileInput.setEnabled(true);
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
