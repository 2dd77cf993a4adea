/*
 * Builds encrypted request bytes for fetching pins, message type 100013, with an empty request
 * body. encode wraps the empty builder in a qd_request and composes the mailer with encodeReq. It
 * then serialises the mailer, encrypts it with the current RC4Key key via ByteCipher, and passes
 * the result to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class GetPinsReq extends MsgReq {
    private static final String TAG = GetPinsReq.class.getSimpleName();

    public GetPinsReq() {
        super(100013, null, null, null, null);
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_get_pins_req.Builder builder = QdMailer.qd_get_pins_req.newBuilder();
        QdMailer.qd_request req = QdMailer.qd_request.newBuilder().setQdGetPins(builder).build();
        QdMailer.qd_mailer mailer = encodeReq(TAG, req);
        byte[] data = mailer.toByteArray();
        return addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // Request dumps are skipped only for message type 100019.
        if (msgType != 100019) {
            dumpReqStr(tag, req.toString());
        }
        return req;
    }
}
