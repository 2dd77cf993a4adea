/*
 * Handles a choice in the menu built for one message row. Choice 0 removes a type-7 entry from the
 * list, and for other types it toggles the row's top flag in the store for its type and in the
 * mailbox table. Choice 1 deletes the mailbox and its messages. Both choices adjust the badge
 * where needed and refresh the list, and then the menu dialog is dismissed.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.dao.ChatSettingDataDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.UnbuddyMailTracker;
import com.lorvelix.group.UserManager;
import com.lorvelix.badge.BadgeManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MessageItemMenuClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;
    /**
     * Index into fragment.mailBoxes; it is fixed when the menu is built and read only when a
     * choice is made.
     */
    final int position;

    MessageItemMenuClickListener(MessageFragment messagefragment, int i) {
        super();
        fragment = messagefragment;
        position = i;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        Object obj = fragment.mailBoxes.get(position);
        if (!(obj instanceof MailBox)) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        MailBox box = (MailBox) obj;
        switch (i) {
            case 0:
                // For type 7 the tracked entries are cleared and the row leaves only the in-memory
                // list; no table is written here.
                if (box.mail_type == 7) {
                    UnbuddyMailTracker.getInstance().clearTracked();
                    if (box.noremind != 1) {
                        BadgeManager.getInstance().reduceBadge(box.unread);
                    }
                    fragment.mailBoxes.remove(box);
                    fragment.adapter.notifyDataSetChanged();
                    fragment.updateUnreadState();
                    break;
                }
                // Flips top between 1 and 0. Type 1 goes through the group engine with a parsed
                // numeric id, type 0 through the user manager and other types through the chat
                // settings table; the mailbox table is written in every case.
                if (box.top == 1) {
                    box.top = 0;
                    if (box.mail_type == 1) {
                        GroupEngine.getInstance().setGroupTop(Long.parseLong(box.mail_id), false, null);
                    } else if (box.mail_type == 0) {
                        UserManager.getInstance().setChatTop(box.mail_id, false);
                    } else {
                        ChatSettingDataDAO.updateTop(box.mail_type, box.mail_id, false);
                    }
                    MailBoxDAO.updateTop(box.mail_id, box.mail_type, false);
                } else {
                    box.top = 1;
                    if (box.mail_type == 1) {
                        GroupEngine.getInstance().setGroupTop(Long.parseLong(box.mail_id), true, null);
                    } else if (box.mail_type == 0) {
                        UserManager.getInstance().setChatTop(box.mail_id, true);
                    } else {
                        ChatSettingDataDAO.updateTop(box.mail_type, box.mail_id, true);
                    }
                    MailBoxDAO.updateTop(box.mail_id, box.mail_type, true);
                }
                // The list is refreshed only after both stores have been written.
                fragment.refreshList();
                break;
            case 1:
                // The mailbox row is deleted before its messages; type 0 messages are removed by
                // jid and every other type by a group id parsed from mail_id.
                MailBoxDAO.deleteMailBox(box.mail_id, box.mail_type);
                if (box.mail_type == 0) {
                    QdOneMsgDAO.deleteMsgByJid(box.mail_id);
                } else {
                    QdGroupMsgDAO.deleteMsgByGid(Long.parseLong(box.mail_id));
                }
                // The badge drops by the row's unread count unless noremind is 1; the row then
                // leaves the list and the adapter and unread state are refreshed.
                if (box.noremind != 1) {
                    BadgeManager.getInstance().reduceBadge(box.unread);
                }
                fragment.mailBoxes.remove(box);
                fragment.adapter.notifyDataSetChanged();
                fragment.updateUnreadState();
                break;
            default:
                break;
        }
        // Choice 0, choice 1 and any other index all reach this dismiss; a non-MailBox row returns
        // earlier.
        fragment.menuDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
