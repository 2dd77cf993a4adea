/*
 * Receives the outcome of the profile submission from the registration info screen. Each outcome
 * hands its UI work to a runnable on the UI thread.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.RegEngine;
import com.lorvelix.callback.ResultCallback;

class RegSubmitCallback implements ResultCallback {

    final RegInfoActivity activity;
            
    RegSubmitCallback(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResp(Object obj) {
        // On success the full profile is saved in the registration engine before the next screen
        // is opened.
        RegEngine.getInstance().saveProfile(activity.nickname, activity.password, activity.birthday, activity.inviteCode);
        activity.runOnUiThread(new RegSuccessRunnable(this));
    }

    @Override
    public void onError(Object err) {
        activity.runOnUiThread(new RegNetErrorRunnable(this));
    }

    @Override
    public void onCancel() {
        // A cancel saves every field except the nickname, which is passed as null, and then
        // reports a nickname error.
        RegEngine.getInstance().saveProfile(null, activity.password, activity.birthday, activity.inviteCode);
        activity.runOnUiThread(new RegNickErrorRunnable(this));
    }
}
