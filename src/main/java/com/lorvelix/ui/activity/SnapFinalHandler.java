/*
 * Handles the screen-capture message for SnapFinalActivity, using its currentMsg, snapId and
 * snapType fields. When the current message has direct 1, it marks that message as captured in its
 * local store and then reports the capture. Messages of type 31 or 32 are reported through
 * MassMessageManager with the token from the reserve extra. Other types are mapped to a capture
 * type and then saved or sent, depending on snapType.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.MassMessageManager;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.extra.KeepTimeMessageExtra;
import com.lorvelix.utils.Logger;

class SnapFinalHandler extends Handler {
    final SnapFinalActivity activity;

    SnapFinalHandler(SnapFinalActivity snapfinalactivity) {
        super();
        activity = snapfinalactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 272 is acted on; every other message goes straight to super.handleMessage.
        if (message.what == 272) {
            Logger.debug("WLTest", "snap capture ");
            if (activity.currentMsg.direct == 1) {
                if (activity.currentMsg.msgtype == 32 || activity.currentMsg.msgtype == 31) {
                    KeepTimeMessageExtra extra = new KeepTimeMessageExtra(activity.currentMsg.reserve);
                    Logger.debug("WLTest", "send mass shoted>> token:" + extra.token);
                    // An empty token skips every update. Either way the method returns here, so
                    // mass messages never reach the type mapping below or super.handleMessage.
                    if (!TextUtils.isEmpty(extra.token)) {
                        QdOneMsgDAO.updateSnaped(activity.currentMsg.msg_uuid);
                        MailBoxDAO.updateShotSnapStatus(activity.snapId, activity.snapType, activity.currentMsg.msg_uuid, true);
                        MassMessageManager.getInstance().sendMassRequest(extra.token, activity.currentMsg.msg_uuid, activity.currentMsg.jid, 2);
                    }
                    return;
                }
                // Maps the message type to the capture type that is sent along, for example 21 or
                // 1023 to 24, and 1024 to 25. Any type not listed sends 0.
                int i;
                if (activity.currentMsg.msgtype == 21 || activity.currentMsg.msgtype == 1023) {
                    i = 24;
                } else if (activity.currentMsg.msgtype == 22 || activity.currentMsg.msgtype == 1024) {
                    i = 25;
                } else if (activity.currentMsg.msgtype == 27 || activity.currentMsg.msgtype == 1029) {
                    i = 28;
                } else if (activity.currentMsg.msgtype == 10000021) {
                    i = 10000024;
                } else if (activity.currentMsg.msgtype == 10000027) {
                    i = 10000028;
                } else if (activity.currentMsg.msgtype == 10000022) {
                    i = 10000025;
                } else {
                    i = 0;
                }
                // snapType 1 treats snapId as a numeric group id. Long.parseLong runs before any
                // update, so a non-numeric snapId throws NumberFormatException and nothing is
                // marked.
                if (activity.snapType == 1) {
                    Long groupId = Long.parseLong(activity.snapId);
                    QdGroupMsgDAO.updateSnaped(activity.currentMsg.msg_uuid);
                    MailBoxDAO.updateShotSnapStatus(activity.snapId, activity.snapType, activity.currentMsg.msg_uuid, true);
                    MessageManager.getInstance().saveSnapCaptureMsg(activity.currentMsg.msg_uuid, activity.currentMsg.jid, groupId, i);
                } else if (activity.snapType == 0) {
                    QdOneMsgDAO.updateSnaped(activity.currentMsg.msg_uuid);
                    MailBoxDAO.updateShotSnapStatus(activity.snapId, activity.snapType, activity.currentMsg.msg_uuid, true);
                    MessageManager.getInstance().saveSnapCaptureMsg(activity.currentMsg.msg_uuid, activity.currentMsg.jid, null, i);
                } else if (activity.snapType == 6) {
                    DriftMsgDAO.updateSnaped(activity.currentMsg.msg_uuid);
                    DriftMsgEngine.getInstance().sendCaptureMsg(activity.currentMsg.msg_uuid, activity.currentMsg.jid, null, i);
                }
            }
        }
        super.handleMessage(message);
    }
}
