/*
 * Settles the stored state of one outgoing one-to-one message when its request finishes. Each
 * outcome writes the message row, using the row id handed to the base class, and the mailbox entry
 * for the message's jid. It then builds a mail JSON through MessageManager and broadcasts it on
 * the comment handler. Timeout, an error reply and a transport error all end in status 2; only a
 * reply with ret 0 writes status 1.
 */
package com.lorvelix.group;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.DeliverMsgResp;

import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;

// request callback for delivering a one-to-one message; 1 = sent, 2 = failed
class DeliverMsgCallback extends TimedRequestCallback {
    final MessageManager manager;
    final QdOneMsg msg;
    final ResultCallback listener; // will be null sometimes

    DeliverMsgCallback(MessageManager manager, long timeout, long rowId, QdOneMsg msg, ResultCallback l /* could be null */) {
        super(timeout, rowId);
        this.manager = manager;
        this.msg = msg;
        listener = l;
    }

    @Override
    public void onTimeout() {
        // No server time exists on this path, so the row gets -1 and the mailbox entry 0 as
        // timestamps, the same pair the other failure paths write.
        QdOneMsgDAO.updateMsgStatus(rid, 2, -1L);
        MailBoxDAO.updateInfo(msg.jid, 0, rid, 0, 2);

        JSONObject ret = manager.buildMailJson(msg.jid, rid, 2);
        // notify UI
        if (listener != null) {
            listener.onError(ret);
        }
        // notify to update Mailbox
        ProtocolHandlers.getInstance().commentHandler.sendNotify(ret);
    }

    @Override
    public void onResp(Object param) { // handle the case server responds with error ret
        DeliverMsgResp resp = new DeliverMsgResp((qd_mailer) param);
        // Any non-zero ret, negative or positive, takes this failure branch.
        if (resp.ret != 0) { // error occurred
            QdOneMsgDAO.updateMsgStatus(rid, 2, -1L);
            MailBoxDAO.updateInfo(msg.jid, 0, rid, 0, 2);

            JSONObject ret = manager.buildMailJson(msg.jid, rid, 2);
            // notify UI
            if (listener != null) {
                listener.onError(ret);
            }
            // notify to update Mailbox
            ProtocolHandlers.getInstance().commentHandler.sendNotify(ret);

        } else {
            // The server timestamp from the reply replaces the local one in both the message row
            // and the mailbox entry.
            QdOneMsgDAO.updateMsgStatus(rid, 1, resp.serverTimestamp);
            MailBoxDAO.updateInfo(msg.jid, 0, rid, resp.serverTimestamp, 1);

            if (listener != null) {
                // On success the listener receives the row id, not the mail JSON built below.
                listener.onResp(rid);
            }
            JSONObject ret = manager.buildMailJson(msg.jid, rid, 1);
            // notify to update Mailbox
            ProtocolHandlers.getInstance().commentHandler.sendNotify(ret);
        }
    }

    @Override
    public void onError(Object param) {
        // Unlike the other failure paths, the listener is told first and gets null instead of the
        // mail JSON.
        if (listener != null) {
            listener.onError(null);
        }
        QdOneMsgDAO.updateMsgStatus(rid, 2, -1L);
        MailBoxDAO.updateInfo(msg.jid, 0, rid, 0, 2);

        // notify to update Mailbox
        JSONObject ret = manager.buildMailJson(msg.jid, rid, 2);
        ProtocolHandlers.getInstance().commentHandler.sendNotify(ret);
    }

}
