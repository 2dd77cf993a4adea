/*
 * Callback for submitting registration info. Success goes on to saveUserInfo, and failure calls
 * submitRegInfo again with the context, jid and mobile this callback was built with. Neither
 * method changes threads, so both run on the thread that delivers the result.
 */
package com.lorvelix.ui.activity;

import android.content.Context;

import com.lorvelix.callback.ResultCallback;

class UploadRetryCallback implements ResultCallback {
    final Context context;
    final String jid;
    final String mobile;
    final RegUploadContactsActivity activity;

    UploadRetryCallback(RegUploadContactsActivity regUploadContactsActivity, Context context, String jid, String mobile) {
        this.activity = regUploadContactsActivity;
        this.context = context;
        this.jid = jid;
        this.mobile = mobile;
    }

    public void onResp(Object o) {
        this.activity.saveUserInfo();
    }

    public void onError(Object o) {
        this.activity.submitRegInfo(this.context, this.jid, this.mobile);
    }

    public void onCancel() {
    }
}
