/*
 * Reads the result code, server timestamp and message body id from a deliver-message response,
 * after MsgResp has taken the mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class DeliverMsgResp extends MsgResp {
    public int ret;
    public int serverTimestamp;
    public int msgBodyId;

    public DeliverMsgResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_deliver_message_res res = mailer.getResponseSet().getQdDeliverMessage();
        ret = res.getQdResult();
        serverTimestamp = res.getServerTimestamp();
        msgBodyId = res.getMessageBodyId();
    }

    /**
     * Gives, for example, DeliverMsgResp[ret:0,serverTimestamp:12,msgBodyId:5] with MsgResp's own
     * text appended directly after the closing bracket, without a separator.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeliverMsgResp[")
                .append("ret:").append(ret).append(",")
                .append("serverTimestamp:").append(serverTimestamp).append(",")
                .append("msgBodyId:").append(msgBodyId)
                .append("]")
                .append(super.toString());
        return sb.toString();
    }
}
