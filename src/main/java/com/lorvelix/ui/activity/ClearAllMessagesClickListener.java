/*
 * Confirm action of the clear-messages dialog: wipes the stored messages, resets the badge and
 * notifies a protocol handler before closing the dialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.badge.BadgeManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ClearAllMessagesClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearAllMessagesClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Three message stores are emptied in turn: QdOneMsgDAO, QdGroupMsgDAO and MailBoxDAO.
        QdOneMsgDAO.deleteAllMsg();
        QdGroupMsgDAO.deleteAllMsg();
        MailBoxDAO.deleteAllMsg();
        // The unread badge is set straight to zero to match the emptied stores rather than
        // recounted.
        BadgeManager.getInstance().setUnreadCount(0);
        ProtocolHandlers.getInstance().roomSettingHandler.sendNotify();
        // The dialog closes only after the deletes and the notify call have returned.
        activity.clearMessagesDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
