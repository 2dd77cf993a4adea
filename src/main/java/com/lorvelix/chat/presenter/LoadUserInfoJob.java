/*
 * Reads the peer's info from the local database in the background. On completion, a hit is stored
 * and shown at once. A miss starts a remote fetch through UserManager, and UserInfoCallback stores
 * that result and posts showUserInfo.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.task.BackgroundTask;

class LoadUserInfoJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    LoadUserInfoJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    UserInfo userInfo;

    @Override
    protected void run() {
        userInfo = UserInfoDAO.queryUserInfoByJid(presenter.jid);
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();

        if (userInfo != null) {
            presenter.userInfo = userInfo;
            presenter.view.showUserInfo(userInfo);
        } else {
            // This fetch starts only after the local miss is known, and the result is displayed
            // through the callback chain rather than here.
            UserManager.getInstance().getUser(presenter.jid, 1, new UserInfoCallback(this));
        }
    }
}
