/*
 * Posted through UiThreadHelper by UserInfoCallback, it shows the user info held by the callback's
 * job in the presenter's view.
 */
package com.lorvelix.chat.presenter;

class UserInfoPostRunnable implements Runnable {
    final UserInfoCallback callback;

    UserInfoPostRunnable(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.job.presenter.view.showUserInfo(callback.job.userInfo);
    }
}
