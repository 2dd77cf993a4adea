/*
 * Builds the deliver-message request under type code 100017. The shorter constructors fill
 * defaults and forward to one of two full constructors that differ only in whether cparam is text
 * or raw bytes. encode copies the stored fields into the protobuf request, leaving out the
 * optional ones not set. encodeReq wraps the request in a mailer, and encode encrypts the mailer
 * bytes with RC4Key's current key before passing them to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

/**
 * desc:         The request to deliver messages.
 */
public class DeliverMsgReq extends MsgReq {
    private static final String TAG = DeliverMsgReq.class.getSimpleName();

    /**
     * message_body      消息内容
     */
    private com.google.protobuf.ByteString mBody;

    /**
     * message_type      消息类型
     */
    private int mMsgType;

    /**
     * message_body_id   消息ID, only sent when positive
     */
    private int mBodyId = 0;

    /**
     * more_flag 是否还有更多消息包, only sent when positive
     */
    private int mMoreFlag = 0;


    /**
     * 是否缓存该消息
     */
    private boolean mStore = true;

    /**
     * c_parameter      消息参数
     */
    private com.google.protobuf.ByteString mCParam;

    /**
     * s_parameter      服务器端参数
     */
    private com.google.protobuf.ByteString mSParam;

    /**
     * The text is turned into UTF-8 bytes, so it must not be null; storing is on, body id and more
     * flag are 0 so they are not sent, and there is no sparam or service id.
     */
    public DeliverMsgReq(String text, String cparam, int msgType,
                         String receiverId, String senderId) {
        this(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), 0, 0,
                msgType, true, cparam, null, receiverId, senderId, null);
    }

    public DeliverMsgReq(byte[] body, String cparam, int msgType,
                         String receiverId, String senderId) {
        this(body, 0, 0, msgType, true, cparam, null, receiverId, senderId, null);
    }

    public DeliverMsgReq(byte[] body, String cparam, int msgType,
                         String receiverId, String senderId, boolean store) {
        // Same defaults as the other short forms, except that the caller picks whether the message
        // is stored.
        this(body, 0, 0, msgType, store, cparam, null, receiverId, senderId, null);
    }

    /**
     * Full constructor for a text cparam; the body is copied into a ByteString, so later changes
     * to the caller's array are not sent. The cparam text is stored as UTF-8 bytes, and a null
     * cparam or sparam stays unset.
     */
    public DeliverMsgReq(byte[] body, int bodyId, int moreFlag,
                         int msgType, boolean store, String cparam, String sparam,
                         String receiverId, String senderId, String serviceId) {
        super(100017, receiverId, null, senderId, null, serviceId);
        mBody = com.google.protobuf.ByteString.copyFrom(body);
        mBodyId = bodyId;
        mMoreFlag = moreFlag;
        mMsgType = msgType;
        mStore = store;
        if (cparam != null) {
            mCParam = com.google.protobuf.ByteString.copyFromUtf8(cparam);
        }
        if (sparam != null) {
            mSParam = com.google.protobuf.ByteString.copyFromUtf8(sparam);
        }
    }

    public DeliverMsgReq(byte[] body, String cparam, int msgType,
                         String receiverId, String senderId, String serviceId) {
        this(body, 0, 0, msgType, true, cparam, null, receiverId, senderId, serviceId);
    }

    /**
     * Raw-byte cparam variant; a literal null for cparam matches both this and the String
     * overload, so the call needs a cast to compile.
     */
    public DeliverMsgReq(byte[] body, byte[] cparam, int msgType,
                         String receiverId, String senderId, String serviceId) {
        this(body, 0, 0, msgType, true, cparam, null, receiverId, senderId, serviceId);
    }


    /**
     * Like the text form, but the cparam bytes are copied as they are, with no charset conversion.
     */
    public DeliverMsgReq(byte[] body, int bodyId, int moreFlag,
                         int msgType, boolean store, byte[] cparam, String sparam,
                         String receiverId, String senderId, String serviceId) {
        super(100017, receiverId, null, senderId, null, serviceId);
        mBody = com.google.protobuf.ByteString.copyFrom(body);
        mBodyId = bodyId;
        mMoreFlag = moreFlag;
        mMsgType = msgType;
        mStore = store;
        if (cparam != null) {
            mCParam = com.google.protobuf.ByteString.copyFrom(cparam);
        }
        if (sparam != null) {
            mSParam = com.google.protobuf.ByteString.copyFromUtf8(sparam);
        }
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_deliver_message_req.Builder builder =
                QdMailer.qd_deliver_message_req.newBuilder()
                        .setMessageType(mMsgType)
                        .setMessageBody(mBody);
        // Only positive values are sent: a body id of 7 goes out, while 0 or -3 leaves the field
        // unset, and the more flag follows the same rule.
        if (mBodyId > 0) {
            builder.setMessageBodyId(mBodyId);
        }
        if (mMoreFlag > 0) {
            builder.setMoreFlag(mMoreFlag);
        }
        // Store is always written, so false is sent explicitly rather than left unset.
        builder.setStore(mStore);
        if (mCParam != null) {
            builder.setCParameter(mCParam);
        }
        if (mSParam != null) {
            builder.setSParameter(mSParam);
        }

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdDeliverMessage(builder).build();

        return addLen(ByteCipher.encrypt(
                encodeReq(TAG, request).toByteArray(), RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request request) {
        QdMailer.qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
