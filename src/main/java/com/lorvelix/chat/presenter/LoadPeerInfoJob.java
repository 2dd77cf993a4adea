/*
 * Looks up the peer's user info in the local database. If it is absent, the job asks UserManager
 * to fetch it, with PeerInfoCallback writing into this job's userInfo field. onPostRun copies
 * whatever userInfo holds at that moment into the presenter and shows it, possibly null.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.group.UserManager;
import com.lorvelix.task.BackgroundTask;

class LoadPeerInfoJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    LoadPeerInfoJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    UserInfo userInfo;

    @Override
    protected void run() {
        userInfo = UserInfoDAO.queryUserInfoByJid(presenter.jid);
        if (userInfo == null) {
            // The callback only assigns job.userInfo; it does not update the view itself.
            UserManager.getInstance().getUser(presenter.jid, 1, new PeerInfoCallback(this));
        }
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        presenter.userInfo = userInfo;
        presenter.view.showPeerInfo(userInfo);
    }
}
