/*
 * Callback for saving user info. On success it records a gender analytics event, updates the
 * avatar URL when a local avatar path is set, and moves on through NavigateToInviteRunnable. On
 * error it retries through RetryUploadRunnable. Both follow-ups run on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.callback.ResultCallback;
import com.tendcloud.tenddata.TCAgent;

class UploadSuccessCallback implements ResultCallback {
    final RegUploadContactsActivity activity;

    UploadSuccessCallback(RegUploadContactsActivity regUploadContactsActivity) {
        this.activity = regUploadContactsActivity;
    }

    public void onResp(Object o) {
        // Any user for whom isGirl is false is reported with the male event.
        if (UserInfo.isGirl(this.activity.userInfo)) {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Female");
        } else {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Male");
        }
        // Runs on the callback's thread, before the UI step is queued, and is skipped when
        // avatarPath is null.
        if (this.activity.avatarPath != null) {
            UserManager.getInstance().updateAvatarUrl(this.activity.avatarPath, null);
        }
        this.activity.runOnUiThread(new NavigateToInviteRunnable(this));
    }

    public void onError(Object error) {
        this.activity.runOnUiThread(new RetryUploadRunnable(this));
    }

    public void onCancel() {
    }
}
