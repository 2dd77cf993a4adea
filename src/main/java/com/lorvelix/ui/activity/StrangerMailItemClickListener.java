/*
 * Opens the screen that matches a tapped stranger mail entry and marks the entry read. An audio
 * entry with msg_type 3 and stat 3 opens AudioFullActivity and returns at once. Entries with stat
 * 8 open SnapFinalActivity, and all other entries open SingleMessageActivity. After those two
 * cases the transition animation is set, the badge count is reduced unless noremind is 1, and the
 * stored unread count is set to 0.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.badge.BadgeManager;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Item click listener for the StrangerMailActivity list.
 * Routes to audio playback, the snap viewer, or a 1:1 chat depending on the mail state.
 */
class StrangerMailItemClickListener implements AdapterView.OnItemClickListener {

    final StrangerMailActivity activity;

    StrangerMailItemClickListener(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // mailList is indexed by the row id rather than the position, so this depends on the
        // adapter's item ids matching mailList indexes.
        MailBox mailBox = activity.mailList.get((int) id);
        // This early return skips the animation, the badge reduction and the unread reset for the
        // audio case.
        if (mailBox.msg_type == 3 && mailBox.stat == 3) {
            Intent intent = new Intent(activity, AudioFullActivity.class);
            intent.putExtra("id", mailBox.mail_id);
            intent.putExtra("type", mailBox.mail_type);
            activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        if (mailBox.stat == 8) {
            Intent snapIntent = new Intent(activity, SnapFinalActivity.class);
            // The snap viewer gets state 5 as a byte, plus the entry's mail id, mail type and
            // msg_id.
            snapIntent.putExtra("extra.snap.state", (byte) 5);
            snapIntent.putExtra("extra.snap.id", mailBox.mail_id);
            snapIntent.putExtra("extra.snap.type", mailBox.mail_type);
            snapIntent.putExtra("extra.snap.msgrid", mailBox.msg_id);
            SnapFinalActivity.start(activity, snapIntent);
        } else {
            Intent chatIntent = new Intent(activity, SingleMessageActivity.class);
            chatIntent.putExtra("jid", mailBox.mail_id);
            chatIntent.putExtra("nick", mailBox.name);
            activity.startActivity(chatIntent);
        }
        activity.overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
        // Uses the entry's in-memory unread value, which this method never changes.
        if (mailBox.noremind != 1) {
            BadgeManager.getInstance().reduceUnread(mailBox.unread);
        }
        // Only the stored row's unread count becomes 0; the MailBox object keeps its old value.
        MailBoxDAO.updateUnread(mailBox.mail_id, mailBox.mail_type, 0);
        NBSEventTraceEngine.onItemClickExit();
    }
}
