/*
 * Handles the server reply to the mobile upload. Success takes the "jid" field and submits
 * registration info. An error is logged and then handed to DoMobilesErrorRunnable on the UI
 * thread.
 */
package com.lorvelix.ui.activity;

import org.json.JSONObject;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

class DoMobilesCallback implements ResultCallback {
    final RegUploadContactsActivity activity;

    DoMobilesCallback(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onResp(Object o) {
        JSONObject obj = (JSONObject) o;
        // This runs on the thread that delivers the reply, and the activity itself serves as the
        // Context; optString does not throw when "jid" is missing.
        this.activity.submitRegInfo(this.activity, obj.optString("jid"), this.activity.mobile);
    }

    public void onError(Object o) {
        String msg = (String) o;
        Logger.debug(RegUploadContactsActivity.TAG, "doMobiles error:" + msg);
        this.activity.runOnUiThread(new DoMobilesErrorRunnable(this, msg));
    }

    public void onCancel() {
    }
}
