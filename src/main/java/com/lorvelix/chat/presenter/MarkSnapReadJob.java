/*
 * In the background, updates the snapshot status for the notified uuid in this peer's type 0
 * mailbox entry, passing false. onSnapNotify starts it just before showing the notice.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.entity.SnapNotify;
import com.lorvelix.task.BackgroundTask;

class MarkSnapReadJob extends BackgroundTask {
    final SingleChatPresenter presenter;
    final SnapNotify sn;

    MarkSnapReadJob(SingleChatPresenter presenter, SnapNotify sn) {
        this.presenter = presenter;
        this.sn = sn;
    }

    @Override
    protected void run() {
        MailBoxDAO.updateShotSnapStatus(presenter.jid, 0, sn.uuid, false);
    }
}
