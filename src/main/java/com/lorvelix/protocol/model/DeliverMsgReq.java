/*
 * Produces the bytes of a deliver-message request. Constructors store the body and the optional
 * client and server parameters as ByteStrings; encode puts them with the inner message type into
 * qd_deliver_message_req, wraps that in a qd_mailer of mailer type 100017, encrypts it with
 * RC4Key's current key and passes the ciphertext to addLen. The shorter constructors all fix body
 * id and more flag at 0 and the server parameter at null.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.ProtocolCodec;

import okio.ByteString;

import qd.protocol.messages.qd_deliver_message_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;

public class DeliverMsgReq extends MsgReq {

    private ByteString mBody;
    private int mBodyId = 0;
    private int mMoreFlag = 0;
    private ByteString mCParam;
    private ByteString mSParam;
    /**
     * Written as message_type inside the deliver request; it is separate from the msgType that
     * encodeReq gives the envelope.
     */
    private int mMsgType;
    private boolean mStore = true;

    private final static String TAG = DeliverMsgReq.class.getSimpleName();

    public DeliverMsgReq(String body, String cParam, int msgType, String senderId, String receiverId) {
        // A String body is first turned into bytes by ProtocolCodec.encode; the rest matches the
        // byte[] overload below, store included.
        this(ProtocolCodec.encode(body), 0, 0, msgType,true, cParam, (String)null, senderId, receiverId, null);
    }

    public DeliverMsgReq(byte[] body, String cParam, int msgType, String senderId, String receiverId) {
        this(body, 0, 0, msgType, true, cParam, (String)null, senderId, receiverId, null);
    }

    public DeliverMsgReq(byte[] body, String cParam, int msgType, String senderId, String receiverId, boolean store) {
        this(body, 0, 0, msgType, store, cParam, (String)null, senderId, receiverId, null);
    }

    public DeliverMsgReq(byte[] body, String cParam, int msgType, String senderId, String receiverId, String serviceId) {
        this(body, 0, 0, msgType, true, cParam, (String)null, senderId, receiverId, serviceId);
    }

    /**
     * A byte[] cParam picks the second full constructor, which wraps the bytes as given instead of
     * UTF-8 encoding a string.
     */
    public DeliverMsgReq(byte[] body, byte[] cParam, int msgType, String senderId, String receiverId, String serviceId) {
        this(body, 0, 0, msgType, true, cParam, (String)null, senderId, receiverId, serviceId);
    }

    public DeliverMsgReq(byte[] body, int bodyId, int moreFlag, int msgType, boolean store,
                         String cParam, String sParam, String senderId, String receiverId, String serviceId) {
        super(100017, senderId, null, receiverId, null, serviceId);
        this.mBody = ByteString.of(body);
        this.mBodyId = bodyId;
        this.mMoreFlag = moreFlag;
        this.mMsgType = msgType;
        this.mStore = store;
        // A null cParam leaves mCParam null, which encode takes as no c_parameter.
        if(cParam != null) {
            this.mCParam = ByteString.encodeUtf8(cParam);
        }

        if(sParam != null) {
            this.mSParam = ByteString.encodeUtf8(sParam);
        }
    }

    public DeliverMsgReq(byte[] body, int bodyId, int moreFlag, int msgType, boolean store,
                         byte[] cParam, String sParam, String senderId, String receiverId, String serviceId) {
        super(100017, senderId, null, receiverId, null, serviceId);
        this.mBody = ByteString.of(body);
        this.mBodyId = bodyId;
        this.mMoreFlag = moreFlag;
        this.mMsgType = msgType;
        this.mStore = store;
        if(cParam != null) {
            this.mCParam = ByteString.of(cParam);
        }

        if(sParam != null) {
            this.mSParam = ByteString.encodeUtf8(sParam);
        }
    }

    @Override
    public byte[] encode() {
        qd_deliver_message_req.Builder msgBuilder = new qd_deliver_message_req.Builder()
                .message_type(mMsgType)
                .message_body(mBody);

        // Body id and more flag are written only when positive: bodyId 7 sets message_body_id to
        // 7, while the default 0 leaves it out.
        if(mBodyId > 0) {
            msgBuilder.message_body_id(mBodyId);
        }
        if(mMoreFlag > 0) {
            msgBuilder.more_flag(mMoreFlag);
        }
        // store is always written, true unless a constructor was given false.
        msgBuilder.store(mStore);
        if(mCParam != null) {
            msgBuilder.c_parameter(mCParam);
        }
        if(mSParam != null) {
            msgBuilder.s_parameter(mSParam);
        }

        qd_request request = new qd_request.Builder().
                qd_deliver_message(msgBuilder.build())
                .build();
        byte[] buffer = qd_mailer.ADAPTER.encode(encodeReq(TAG, request));
        // The whole serialized mailer is encrypted, and addLen receives the ciphertext rather than
        // the plain bytes.
        byte[] encrypt = CipherUtil.encrypt(buffer, RC4Key.getInstance().curKey);
        return addLen(encrypt);
    }

    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer msg = Protocol.composeQdMailer(serialId, request, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        if(msgType != 100019) {
            dumpReqStr(tag, msg.toString());
        }
        return msg;
    }

}
