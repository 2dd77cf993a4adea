/*
 * Recomputes the app-wide unread badge from the mailbox in the background and shows it with a cap.
 */
package com.lorvelix.chat.presenter;

import com.lorvelix.badge.BadgeManager;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.task.BackgroundTask;

class LoadUnreadCountJob extends BackgroundTask {
    final SingleChatPresenter presenter;

    LoadUnreadCountJob(SingleChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void run() {
        MailBoxDAO.getUnreadItemCount();
        BadgeManager.getInstance().setCount(MailBoxDAO.getUnreadCount());
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        int unreadCount = BadgeManager.getInstance().getCount();
        // Capped for display only, so 150 shows as 99 while the badge manager keeps the full
        // count.
        if (unreadCount > 99) {
            unreadCount = 99;
        }
        presenter.view.setUnreadCount(unreadCount);
    }
}
