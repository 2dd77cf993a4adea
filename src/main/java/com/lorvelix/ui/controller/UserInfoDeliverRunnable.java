/*
 * Runs on the UI thread with a lookup response and hands it to the manager's listener, if one is
 * set.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.db.bean.UserInfo;

class UserInfoDeliverRunnable implements Runnable {

    final UserInfoCallBack callBack;

    final Object data;

    UserInfoDeliverRunnable(UserInfoCallBack callBack, Object data) {
        this.callBack = callBack;
        this.data = data;
    }

    @Override
    public void run() {
        // A response that is not a UserInfo makes this cast throw, while null passes through.
        UserInfo user = (UserInfo) data;
        if (callBack.owner.listener != null)
            callBack.owner.listener.onUserLoaded(user);
    }
}
