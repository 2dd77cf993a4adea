/*
 * Sets the unread counter of this peer's type 0 mailbox entry to zero on a background task,
 * without touching the view.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.task.BackgroundTask;

class ClearUnreadJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    ClearUnreadJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void run() {
        MailBoxDAO.updateUnread(presenter.jid, 0, 0);
    }
}
