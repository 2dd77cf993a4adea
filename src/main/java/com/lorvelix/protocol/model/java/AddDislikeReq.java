/*
 * Builds the request under type code 100014 that adds each jid of the given list to the dislike
 * list. encode wraps it in a mailer through encodeReq, encrypts the mailer bytes with RC4Key's
 * current key and passes them to addLen. The second constructor also passes a service id for the
 * mailer header.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.List;

import qd.protocol.messages.QdMailer;

public class AddDislikeReq extends MsgReq {
    private static final String TAG = AddDislikeReq.class.getSimpleName();

    private List<String> mJids;

    public AddDislikeReq(List<String> jids) {
        super(100014, null, null, null, null);
        this.mJids = jids;
    }

    public AddDislikeReq(List<String> jids, String serviceId) {
        super(100014, null, null, null, null, serviceId);
        this.mJids = jids;
    }

    @Override
    public byte[] encode() {

        // The list is read only here, so entries added before encode are sent; an empty list gives
        // a request with no jids.
        QdMailer.qd_add_dislike_req.Builder builder = QdMailer.qd_add_dislike_req.newBuilder()
                .addAllDislikeJids(mJids);

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdAddDislike(builder).build();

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
