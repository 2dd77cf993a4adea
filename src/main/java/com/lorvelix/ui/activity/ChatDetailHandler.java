package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;

/**
 * A change of the user's info or relation reloads the stored record and binds it again.
 */
class ChatDetailHandler extends Handler {
    final ChatDetailActivity activity;

    ChatDetailHandler(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        UserInfo info = UserInfoDAO.queryUserInfoByJid(activity.jid);
        if (info != null && !activity.isFinishing()) {
            activity.userInfo = info;
            activity.bindUserInfo();
        }
    }
}
