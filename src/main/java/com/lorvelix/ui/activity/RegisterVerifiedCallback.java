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
        // Sends the gender analytics event. Any gender isGirl rejects is counted as male.
        if (UserInfo.isGirl(this.activity.gender)) {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Female");
        } else {
            TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_UserInfo_Gender_Male");
        }
        // The avatar update runs only when a path was chosen.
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
        // A failed submission resubmits on the UI thread. No attempt count is kept here.
        this.activity.runOnUiThread(new RegisterRetryRunnable(this));
    }
}
