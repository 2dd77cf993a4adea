/*
 * Reads a get-messages response into the last message id it reports and the raw protobuf message
 * list. No result code is read here, so callers judge the outcome from the list and the id.
 */
package com.lorvelix.protocol.model.java;

import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetMessagesResp extends MsgResp {

    public List<QdMessage.qd_message> qdmsgs;
    public long lastMsgId;

    public GetMessagesResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_messages_res res = mailer.getResponseSet().getQdGetMessages();
        lastMsgId = res.getLastMessageId();
        qdmsgs = res.getMessagesList();
    }

}
