/*
 * Background follow-up for a message arriving in the open chat. It tries to send a read receipt,
 * turns on the typing indicator for types 6 and 7, raises the badge by one and resets this
 * mailbox's unread count.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.badge.BadgeManager;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.task.BackgroundTask;

class ProcessMsgJob extends BackgroundTask {
    final SingleChatPresenter presenter;
    final QdOneMsg msg;

    ProcessMsgJob(SingleChatPresenter presenter, QdOneMsg msg) {
        this.presenter = presenter;
        this.msg = msg;
    }

    @Override
    protected void run() {
        SingleChatPresenter.accessSendReceipt(presenter, msg);
        if (msg.msgtype == 7 || msg.msgtype == 6) {
            // notifyTyping reaches the view only once presenter.userInfo is set.
            presenter.notifyTyping(true);
        }
        BadgeManager.getInstance().increase(1);
        MailBoxDAO.updateUnread(presenter.jid, 0, 0);
    }
}
