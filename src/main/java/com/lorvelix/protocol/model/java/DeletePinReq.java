/*
 * Builds the request under type code 100012 that deletes the pins whose integer ids are given.
 * encode wraps it in a mailer through encodeReq, encrypts the mailer bytes with RC4Key's current
 * key and passes them to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.List;

import qd.protocol.messages.QdMailer;

public class DeletePinReq extends MsgReq {
    private static final String TAG = DeletePinReq.class.getSimpleName();

    private List<Integer> mPinIds;

    public DeletePinReq(List<Integer> pinIds){
        super(100012, null, null, null, null);
        this.mPinIds = pinIds;
    }


    @Override
    public byte[] encode() {
        // The id list is read only at this point, so it may still change between construction and
        // encode.
        QdMailer.qd_delete_pin_req.Builder builder = QdMailer.qd_delete_pin_req.newBuilder().addAllPinIds(mPinIds);
        QdMailer.qd_request request = QdMailer.qd_request.newBuilder().setQdDeletePin(builder).build();
        return addLen(ByteCipher.encrypt(
                encodeReq(TAG, request).toByteArray(), RC4Key.getInstance().curKey)) ;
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
