/*
 * Builds the socket frame of request type 100026 from an empty contact-delinks message. encode
 * wraps the message in a request and composes the mailer from the MsgReq fields. It then
 * serialises the mailer, RC4-encrypts the bytes with RC4Key's current key and passes them to
 * addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_get_contact_delinks_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class GetContactDelinksReq extends MsgReq {
    public static final String KEY_CELLPHONE = "cellphone";
    private static final String TAG = GetContactDelinksReq.class.getSimpleName();
    public GetContactDelinksReq() {
        super(100026, null, null, null, null);
    }

    @Override
    public byte[] encode() {
        qd_get_contact_delinks_req req = new qd_get_contact_delinks_req.Builder().build();
        qd_request qdreq = new qd_request.Builder().qd_get_contact_delinks(req).build();
        qd_mailer mailer = encodeReq(TAG, qdreq);
        byte[] data = mailer.encode();
        // curKey is read here, at encode time, so the frame uses the key in place when it is sent.
        return addLen(CipherUtil.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request reqData) {
        qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        if(msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
