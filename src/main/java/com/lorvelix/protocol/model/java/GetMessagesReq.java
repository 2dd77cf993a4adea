/*
 * Builds encrypted request bytes for fetching messages, type 100018, starting from a message id
 * with an optional id offset. The three-argument constructor also passes a friend uid to the
 * MsgReq constructor. encode fills the protobuf request and wraps it. It then composes the mailer
 * through encodeReq and encrypts the serialised bytes with the current RC4Key key before calling
 * addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class GetMessagesReq extends MsgReq {
    private static final String TAG = GetMessagesReq.class.getSimpleName();
    private long mMsgId;
    /**
     * An offset of zero or below means no offset, and encode then omits the field.
     */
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
        QdMailer.qd_get_messages_req.Builder qdreq = QdMailer.qd_get_messages_req.newBuilder();
        qdreq.setMessageId(mMsgId);
        // Only a positive offset is written, so the 0 from the one-argument constructor leaves the
        // field unset, as does any negative value. For example, offset 5 is sent and offset -3 is
        // not.
        if (mMsgIdOffset > 0) {
            qdreq.setMessageIdOffset(mMsgIdOffset);
        }

        QdMailer.qd_request reqData = QdMailer.qd_request.newBuilder()
                .setQdGetMessages(qdreq)
                .build();

        QdMailer.qd_mailer mailer = encodeReq(TAG, reqData);
        return addLen(ByteCipher.encrypt(mailer.toByteArray(), RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, req.toString());
        }
        return req;
    }
}
