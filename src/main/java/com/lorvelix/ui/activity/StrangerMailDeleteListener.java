/*
 * Handles the choices in the item dialog for one stranger mail entry, whose position is fixed at
 * construction. Choice 0 deletes the mail box row and its messages from the database and lowers
 * the badge unread count unless noremind is 1. It also removes the entry from mailList and redraws
 * the adapter. Any other choice only closes the dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.badge.BadgeManager;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.UnbuddyMailTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Item click listener for the item dialog in StrangerMailActivity.
 * Item 0 deletes the mail box and its messages and updates the unread count.
 * Always dismisses the dialog.
 */
class StrangerMailDeleteListener implements AdapterView.OnItemClickListener {

    final StrangerMailActivity activity;
    final int position;

    StrangerMailDeleteListener(StrangerMailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, which, this);
        // Read before the switch, so mailList must still hold this position when the dialog item
        // is clicked.
        MailBox mailBox = activity.mailList.get(position);
        switch (which) {
            case 0: // Delete
                MailBoxDAO.deleteMailBox(mailBox.mail_id, mailBox.mail_type);
                QdOneMsgDAO.deleteMsgByJid(mailBox.mail_id);
                // With noremind 0 and unread 3, the badge count drops by 3; with noremind 1 it is
                // left alone.
                if (mailBox.noremind != 1) {
                    BadgeManager.getInstance().reduceUnread(mailBox.unread);
                }
                activity.mailList.remove(mailBox);
                activity.adapter.notifyDataSetChanged();
                // Once the last entry is gone, the tracker's hasUnbuddyMail flag is cleared.
                if (activity.adapter.getCount() == 0) {
                    UnbuddyMailTracker.getInstance().hasUnbuddyMail = false;
                }
                break;
            default:
                break;
        }
        // Runs for every choice, not only delete.
        activity.itemDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
