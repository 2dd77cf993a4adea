/*
 * Takes the result of the user lookup from StoryProfileManager.loadUserInfo and moves it onto the
 * UI thread. A response goes through UserInfoDeliverRunnable, an error delivers null, and a cancel
 * delivers nothing.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

class UserInfoCallBack implements ResultCallback {

    final StoryProfileManager owner;

    UserInfoCallBack(StoryProfileManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(final Object obj) {
        UiThreadHelper.runOnUiThread(new UserInfoDeliverRunnable(this, obj));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Object errMsg) {
        UiThreadHelper.runOnUiThread(new NullUserDeliverRunnable(this));
    }
}
