/*
 * Runs on the UI thread after a login finished from cached user info, refreshing the LocationCache
 * only when that info is present and valid.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.UserInfo;

class LoginPostTask implements Runnable {
    final LoginHandler loginHandler;
    final UserInfo userInfo;

    LoginPostTask(LoginHandler handler, UserInfo userInfo) {
        this.loginHandler = handler;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        if (userInfo != null && userInfo.isValid()) {
            LocationCache.getInstance().refresh();
        }
    }
}
