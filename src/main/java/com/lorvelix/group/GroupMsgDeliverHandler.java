/*
 * Tracks the delivery of one outgoing group message, identified by rid, and records the result. On
 * success it marks the message and its mailbox entry as sent, with the server timestamp. On
 * failure, timeout or error it marks them as failed. Each path then notifies the optional callback
 * and sends a mail status JSON through the comment handler, with status 1 for sent and 2 for
 * failed.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.protocol.codec.ProtocolNumbers;
import com.lorvelix.protocol.model.GroupDeliverMsgResp;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;

class GroupMsgDeliverHandler extends TimedRequestCallback {

    final ResultCallback callback;
    final QdGroupMsg msg;
    final GroupEngine owner;

    GroupMsgDeliverHandler(GroupEngine engine, long timeout, long rid, QdGroupMsg msg, ResultCallback callback){
        super(timeout, rid);
        this.owner = engine;
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        // Status 2 marks the message as failed. The message is first stamped with time 0, then the
        // group's mailbox row is updated, and finally the message time is set again, this time to
        // -1.
        QdGroupMsgDAO.updateMsgStatus(rid, 2, 0L);
        MailBoxDAO.updateInfo(String.valueOf(msg.gid), 1, rid, 0L, 2);
        QdGroupMsgDAO.updateMsgStatus(rid, 2, -1L);
        JSONObject json = owner.buildMailStatusJson(msg.gid, rid, 2);
        if(callback!=null) {
            callback.onError(json);
        }
        ProtocolHandlers.getInstance().commentHandler.sendNotify(json);
    }

    @Override
    public void onResp(Object o) {
        Logger.log("WLTest", "deliver group msg resp");
        GroupDeliverMsgResp resp = new GroupDeliverMsgResp((qd_mailer) o);
        // Any nonzero ret is handled in the same way as a timeout.
        if(resp.ret != 0){
            //失败原因可以进行了解
            QdGroupMsgDAO.updateMsgStatus(rid, 2, 0L);
            MailBoxDAO.updateInfo(String.valueOf(msg.gid), 1, rid, 0L, 2);
            QdGroupMsgDAO.updateMsgStatus(rid, 2, -1L);
            JSONObject json = owner.buildMailStatusJson(msg.gid, rid, 2);
            if(callback != null) {
                callback.onError(json);
            }
            ProtocolHandlers.getInstance().commentHandler.sendNotify(json);
        } else {
            // The timestamp in the server reply becomes the stored send time of both the message
            // and the mailbox row.
            QdGroupMsgDAO.updateMsgStatus(rid, 1, resp.timestamp);
            MailBoxDAO.updateInfo(String.valueOf(msg.gid), 1, rid, resp.timestamp, 1);
            if(callback != null) {
                // On success the callback receives the rid, while the failure paths above pass the
                // status JSON.
                callback.onResp(rid);
            }
            JSONObject json = owner.buildMailStatusJson(msg.gid, rid, 1);
            ProtocolHandlers.getInstance().commentHandler.sendNotify(json);
        }
    }

    @Override
    public void onError(Object error_json) {
        // Unlike the other failure paths, this one leaves the message time at 0 instead of -1 and
        // passes null to the callback.
        long gid = ProtocolNumbers.toLong(Long.valueOf(msg.gid));
        QdGroupMsgDAO.updateMsgStatus(rid, 2, 0L);
        MailBoxDAO.updateInfo(String.valueOf(gid), 1, rid, 0L, 2);
        if(callback != null) {
            callback.onError(null);
        }
        JSONObject json = owner.buildMailStatusJson(gid, rid, 2);
        ProtocolHandlers.getInstance().commentHandler.sendNotify(json);
    }
}
