/*
 * Sends a tap on a message-list row to the screen for that mailbox entry, choosing first by
 * mail_type and then by msg_type and stat. Types 9, 8 and 7 and audio rows with stat 3 return
 * early and leave unread counts alone. Every other branch opens something, then applies the slide
 * transition unless the snap screen opened, and finally clears unread when that branch sets
 * clearUnread. Rows that are not MailBox objects are skipped.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.SnapshotDAO;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.badge.BadgeManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.AudioFullActivity;
import com.lorvelix.ui.activity.MassMsgActivity;
import com.lorvelix.ui.activity.SnapFinalActivity;
import com.lorvelix.ui.activity.StrangerMailActivity;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.web.WebUrlHandler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageFragment fragment;

    MessageItemClickListener(MessageFragment messagefragment) {
        super();
        fragment = messagefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        // The row id from the adapter, cast to int, is the index into mailBoxes.
        Object item = fragment.mailBoxes.get((int) l);
        if (item instanceof MailBox) {
            MailBox box = (MailBox) item;
            // Type 9 opens nothing: it resends the stored snapshot, and only when stat is 2.
            if (box.mail_type == 9) {
                if (box.stat == 2) {
                    StoryShareTask.getInstance().send(SnapshotDAO.getSnapshotById(box.snapshot_id), null);
                }
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            if (box.mail_type == 8) {
                Intent intent = new Intent(fragment.getActivity(), MassMsgActivity.class);
                fragment.startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            if (box.mail_type == 7) {
                // Type 7 needs its own transition call here because it returns before the shared
                // one near the end.
                Intent intent = new Intent(fragment.getActivity(), StrangerMailActivity.class);
                fragment.startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // Audio rows (msg_type 3 or 1003) open full screen only when stat is 3; the mailbox id
            // and type travel as extras.
            if ((box.msg_type == 3 || box.msg_type == 1003) && box.stat == 3) {
                Intent intent = new Intent(fragment.getActivity(), AudioFullActivity.class);
                intent.putExtra("id", box.mail_id);
                intent.putExtra("type", box.mail_type);
                fragment.startActivity(intent);
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // Each branch below sets both flags: snapOpened skips the closing slide transition and
            // clearUnread decides whether the unread count is reset.
            boolean snapOpened;
            boolean clearUnread;
            if (box.stat == 8) {
                Intent intent = new Intent(fragment.getActivity(), SnapFinalActivity.class);
                intent.putExtra("extra.snap.state", (byte) 5);
                intent.putExtra("extra.snap.id", box.mail_id);
                intent.putExtra("extra.snap.type", box.mail_type);
                intent.putExtra("extra.snap.msgrid", box.msg_id);
                // launch reports whether the snap screen opened, and that same value becomes
                // clearUnread, so a failed launch keeps the row unread.
                snapOpened = SnapFinalActivity.launch(fragment.getActivity(), intent);
                Logger.log("WTEST", "gotoSnap:" + snapOpened);
                Logger.log("WTEST", "result:" + snapOpened);
                // The host activity is finished whether or not the launch succeeded.
                ActivityUtils.finishActivity(fragment.getActivity());
                clearUnread = snapOpened;
            } else if (box.mail_type == 1) {
                Intent intent = new Intent(fragment.getActivity(), GroupMessageActivity.class);
                // mail_id holds the group id as text; a non-numeric value makes parseLong throw
                // NumberFormatException.
                intent.putExtra("gid", Long.parseLong(box.mail_id));
                fragment.startActivity(intent);
                snapOpened = false;
                clearUnread = true;
            } else if (box.mail_type == 3) {
                // Type 3 opens the URL stored in reserve instead of a chat screen.
                WebUrlHandler.getInstance().openUrl(box.reserve, fragment.getActivity());
                snapOpened = false;
                clearUnread = true;
            } else {
                Logger.log("WTEST", "goto:SingleMessageActivity");
                fragment.startActivity(new Intent(fragment.getActivity(), SingleMessageActivity.class)
                        .putExtra("jid", box.mail_id)
                        .putExtra("nick", box.name));
                snapOpened = false;
                clearUnread = true;
            }
            // the snap screen brings its own transition
            if (!snapOpened) {
                fragment.getActivity().overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
            }
            // The badge is changed first and the database second: with 5 unread the badge drops by
            // 5 unless noremind is 1, and unread is then set to 0 in either case.
            if (clearUnread) {
                if (box.noremind != 1) {
                    BadgeManager.getInstance().reduceBadge(box.unread);
                }
                MailBoxDAO.updateUnread(box.mail_id, box.mail_type, 0);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
