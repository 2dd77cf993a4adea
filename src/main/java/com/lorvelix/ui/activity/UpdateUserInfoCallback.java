package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

/**
 * Step 2 of {@link BindPhoneRequestCallback#onRequestDone(com.lorvelix.network.http.data.BaseRequest)}:
 * once the user record refresh has returned, successfully or not, finish the activity with
 * {@code RESULT_OK}.
 */
class UpdateUserInfoCallback implements ResultCallback {
    final BindPhoneRequestCallback parent;

    UpdateUserInfoCallback(BindPhoneRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(Object resp) {
        // Success and failure both finish with RESULT_OK; only failure logs.
        parent.activity.runOnUiThread(new ProfileUpdateSuccessRunnable(this));
    }

    @Override
    public void onError(Object error) {
        Logger.error(parent.activity.TAG, "更新用户信息失败：" + error.toString());
        parent.activity.runOnUiThread(new ProfileUpdateFailRunnable(this));
    }

    /**
     * Cancelling posts nothing, so the activity is not finished.
     */
    @Override
    public void onCancel() {
    }
}
