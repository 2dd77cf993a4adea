/*
 * Builds the encrypted wire bytes for a contact-delinks request, message type 100026, which
 * carries no parameters. encode builds an empty request body and wraps it in a qd_request.
 * encodeReq then adds the MsgReq header fields through Protocol.composeQdMailer. The mailer is
 * serialised, encrypted with the current RC4Key key via ByteCipher, and the result is passed to
 * addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class GetContactDelinksReq extends MsgReq {
    public static final String KEY_CELLPHONE = "cellphone";
    private static final String TAG = GetContactDelinksReq.class.getSimpleName();
    public GetContactDelinksReq() {
        super(100026, null, null, null, null);
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_get_contact_delinks_req req = QdMailer.qd_get_contact_delinks_req.newBuilder().build();
        QdMailer.qd_request qdreq = QdMailer.qd_request.newBuilder().setQdGetContactDelinks(req).build();
        QdMailer.qd_mailer mailer = encodeReq(TAG, qdreq);
        byte[] data = mailer.toByteArray();
        return addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        // The readable form of the mailer is dumped unless the message type is 100019.
        if(msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
