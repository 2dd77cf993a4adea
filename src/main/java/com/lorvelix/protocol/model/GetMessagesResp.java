/*
 * Reads a get-messages response, keeping the last message id and the raw message list exactly as
 * the protocol objects deliver them, with no conversion.
 */
package com.lorvelix.protocol.model;

import java.util.List;

import qd.protocol.messages.qd_get_messages_res;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_message;


public class GetMessagesResp extends MsgResp {

    public List<qd_message> qdmsgs;
    public long lastMsgId;

    public GetMessagesResp(qd_mailer mailer) {
        super(mailer);
        qd_get_messages_res res = mailer.response_set.qd_get_messages;
        lastMsgId = res.last_message_id;
        qdmsgs = res.messages;
    }

}
