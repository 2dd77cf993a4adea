/*
 * Moves both server answers onto the UI thread before touching views. Success opens the nickname
 * step with the mobile number, error shows a message, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * The server's answer to the texted voucher: received leads to the nickname step.
 */
class SmsUpCallback implements ResultCallback {
    final RegUpSmsActivity activity;

    SmsUpCallback(RegUpSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        // The response data is ignored; only the fact that the answer arrived matters.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                Intent intent = new Intent(activity, RegNickActivity.class);
                intent.putExtra("mobile", activity.mobile);
                activity.startActivity(intent);
                // Finishing means back from the nickname step skips this screen.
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
                // data must be a String error code, which is mapped to a message resource; any
                // other type fails the cast.
                activity.showToast(ErrorCodeUtil.getErrorStringRes((String) data));
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
