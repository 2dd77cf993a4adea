/*
 * Encodes a request for messages starting at a message id, with an optional offset, as message
 * type 100018. encode() builds the inner request and wraps it in a mailer through encodeReq. It
 * then RC4-encrypts the mailer bytes with the key RC4Key currently holds and passes the ciphertext
 * to addLen. The three-argument constructor also hands a friend uid to MsgReq.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_get_messages_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class GetMessagesReq extends MsgReq {
    private static final String TAG = GetMessagesReq.class.getSimpleName();
    private long mMsgId;
    private int mMsgIdOffset = 0;

    public GetMessagesReq(long msgId) {
        this(msgId, 0);
    }

    public GetMessagesReq(long msgId, int msgIdOffset) {
        super(100018, null, null, null, null);
        this.mMsgId = msgId;
        this.mMsgIdOffset = msgIdOffset;
    }

    public GetMessagesReq(long msgId, int msgIdOffset, String friendUid) {
        super(100018, null, null, null, null, friendUid);
        this.mMsgId = msgId;
        this.mMsgIdOffset = msgIdOffset;
    }

    @Override
    public byte[] encode() {
        qd_get_messages_req.Builder qdreq = new qd_get_messages_req.Builder();
        qdreq.message_id(mMsgId);
        // The offset is sent only when positive; 0, the default, or a negative value leaves the
        // field out of the request.
        if (mMsgIdOffset > 0) {
            qdreq.message_id_offset(mMsgIdOffset);
        }

        qd_request reqData = new qd_request.Builder()
                .qd_get_messages(qdreq.build())
                .build();

        qd_mailer mailer = encodeReq(TAG, reqData);
        return addLen(CipherUtil.encrypt(mailer.encode(), RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request reqData) {
        qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // The mailer text is dumped for every message type except 100019.
        if (msgType != 100019) {
            dumpReqStr(tag, req.toString());
        }
        return req;
    }
}
