/*
 * Handles the result of submitting the new user's info. Success records a gender event, passes
 * avatarPath to updateAvatarUrl when it is set and hands off to RegisterSuccessRunnable. An error
 * submits again through RegisterRetryRunnable, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.callback.ResultCallback;
import com.tendcloud.tenddata.TCAgent;

class RegisterVerifiedCallback implements ResultCallback {
    final NewRegisterAcitivty activity;

    RegisterVerifiedCallback(NewRegisterAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object data) {
        // Any gender that isGirl rejects is logged as male.
        if (UserInfo.isGirl(this.activity.gender)) {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Female");
        } else {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Male");
        }
        // Without an avatar path, no avatar update is made.
        if (this.activity.avatarPath != null) {
            UserManager.getInstance().updateAvatarUrl(this.activity.avatarPath, null);
        }
        this.activity.runOnUiThread(new RegisterSuccessRunnable(this));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object data) {
        // A failed submission resubmits on the UI thread, twice at most; the third failure ends
        // the registration with the network error tip.
        if (this.activity.profileRetries < 2) {
            this.activity.profileRetries++;
            this.activity.runOnUiThread(new RegisterRetryRunnable(this));
            return;
        }
        // Resetting to zero gives the next submission two retries again. For example, failures at
        // counts 0 and 1 retry, and the one at count 2 resets the count and reports.
        this.activity.profileRetries = 0;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onRegisterError();
            }
        });
    }
}
