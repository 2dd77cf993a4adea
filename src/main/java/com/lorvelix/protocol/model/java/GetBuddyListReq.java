/*
 * Builds the get-buddy-list request under type code 100009; the second constructor also passes a
 * service id for the mailer header. encode wraps the request in a mailer through encodeReq,
 * encrypts the mailer bytes with RC4Key's current key and passes them to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

/**
 * 获得好友列表
 * desc:         Get buddy list.
 */
public class GetBuddyListReq extends MsgReq {
    private static final String TAG = GetBuddyListReq.class.getSimpleName();

    public GetBuddyListReq() {
        super(100009, null, null, null, null);
    }

    public GetBuddyListReq(String serviceId) {
        super(100009, null, null, null, null, serviceId);
    }

    @Override
    public byte[] encode() {

        // The request has no fields of its own, so the message differs from others only in its
        // request kind and the mailer header.
        QdMailer.qd_get_buddy_list_req req = QdMailer.qd_get_buddy_list_req.newBuilder().build();

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdGetBuddyList(req).build();

        return addLen(ByteCipher.encrypt(
                encodeReq(TAG, request).toByteArray(), RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request request) {
        QdMailer.qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // The mailer text is logged for every message type except 100019.
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
