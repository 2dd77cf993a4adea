/*
 * Completes a remote user-info fetch for LoadUserInfoJob. It stores the result in the job and the
 * presenter on the calling thread, then posts UserInfoPostRunnable through UiThreadHelper to show
 * it. Errors and cancellation do nothing.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.ui.tools.UiThreadHelper;

class UserInfoCallback implements ResultCallback {
    final LoadUserInfoJob job;

    UserInfoCallback(LoadUserInfoJob job) {
        this.job = job;
    }

    @Override
    public void onResp(Object data) {
        job.userInfo =  (UserInfo) data;
        job.presenter.userInfo = job.userInfo;
        UiThreadHelper.post(new UserInfoPostRunnable(this));
    }

    @Override
    public void onError(Object data) {

    }

    @Override
    public void onCancel() {

    }
}
