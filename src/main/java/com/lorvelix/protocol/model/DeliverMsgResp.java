/*
 * Unpacks a deliver-message response: the result code goes to ret, and the server timestamp and
 * body id pass through ProtocolNumbers.toInteger; toString prints these three before MsgResp's own
 * text.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;

import qd.protocol.messages.qd_deliver_message_res;
import qd.protocol.messages.qd_mailer;

/**
 * Deliver Message Response
 *
 */
public class DeliverMsgResp extends MsgResp {

    public Integer ret;
    public Integer serverTimestamp;
    public Integer msgBodyId;

    public DeliverMsgResp(qd_mailer msg) {
        super(msg);
        // A mailer without this response makes the constructor throw NullPointerException.
        qd_deliver_message_res deliverMsgRes = msg.response_set.qd_deliver_message;
        ret = deliverMsgRes.qd_result;
        serverTimestamp = ProtocolNumbers.toInteger(deliverMsgRes.server_timestamp);
        msgBodyId = ProtocolNumbers.toInteger(deliverMsgRes.message_body_id);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("DeliverMsgResp[")
                .append("ret:").append(ret).append(",")
                .append("serverTimestamp:").append(serverTimestamp).append(",")
                .append("msgBodyId:").append(msgBodyId).append("]")
                .append(super.toString());
        return s.toString();
    }
}
