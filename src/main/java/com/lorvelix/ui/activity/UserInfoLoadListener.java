package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.UserInfo;

/**
 * The user's record from the server is bound on the UI thread; errors leave the screen as it is.
 */
class UserInfoLoadListener implements ResultCallback {
    final ChatDetailActivity activity;

    UserInfoLoadListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object o) {
        if (o instanceof UserInfo) {
            final UserInfo info = (UserInfo) o;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.userInfo = info;
                    activity.bindUserInfo();
                }
            });
        }
    }

    @Override
    public void onError(Object o) {
    }

    @Override
    public void onCancel() {
    }
}
