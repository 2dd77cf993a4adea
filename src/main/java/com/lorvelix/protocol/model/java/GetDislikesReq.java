/*
 * Builds encrypted request bytes for fetching a dislikes list, message type 100016, optionally for
 * one user jid. encode follows the same path as the other requests: fill the builder, wrap it in a
 * qd_request, compose the header in encodeReq, serialise, encrypt with the current RC4Key key,
 * then pass the result to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class GetDislikesReq extends MsgReq {
    private static final String TAG = GetDislikesReq.class.getSimpleName();

    /**
     * Null means no jid is sent, and the no-argument constructor relies on this.
     */
    private String mUserJid;

    public GetDislikesReq() {
        this(null);
    }

    public GetDislikesReq(String userJid) {
        super(100016, null, null, null, null);
        mUserJid = userJid;
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_get_dislikes_req.Builder builder = QdMailer.qd_get_dislikes_req.newBuilder();
        // The jid is set only when present, because generated protobuf setters reject null.
        if (mUserJid != null) {
            builder.setUserJid(mUserJid);
        }
        QdMailer.qd_request req = QdMailer.qd_request.newBuilder().setQdGetDislikes(builder).build();
        QdMailer.qd_mailer mailer = encodeReq(TAG, req);
        byte[] data = mailer.toByteArray();
        return addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
