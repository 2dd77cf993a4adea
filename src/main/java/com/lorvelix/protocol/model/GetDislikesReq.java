/*
 * Builds the socket frame of request type 100016, which asks for the dislikes, optionally of the
 * given user jid; the no-argument constructor passes null. encode wraps the message in a request
 * and composes the mailer from the MsgReq fields. It then serialises the mailer, RC4-encrypts the
 * bytes with RC4Key's current key and passes them to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_get_dislikes_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class GetDislikesReq extends MsgReq {
    private static final String TAG = GetDislikesReq.class.getSimpleName();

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
        qd_get_dislikes_req.Builder builder = new qd_get_dislikes_req.Builder();
        // A null jid leaves user_jid out of the message rather than sending an empty value.
        if (mUserJid != null) {
            builder.user_jid(mUserJid);
        }
        qd_request req = new qd_request.Builder().qd_get_dislikes(builder.build()).build();
        qd_mailer mailer = encodeReq(TAG, req);
        byte[] data = mailer.encode();
        return addLen(CipherUtil.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request reqData) {
        qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
