/*
 * Builds the socket frame of request type 100015, which carries a list of jids to remove from the
 * dislikes. encode wraps the jids in a request and composes the mailer from the MsgReq fields. It
 * then serialises the mailer, RC4-encrypts the bytes with the curKey RC4Key holds at that moment
 * and passes them to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.List;

import qd.protocol.messages.qd_delete_dislike_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class DeleteDislikeReq extends MsgReq {
    private static final String TAG = DeleteDislikeReq.class.getSimpleName();

    private List<String> mJids;

    public DeleteDislikeReq(List<String> jids) {
        super(100015, null, null, null, null);
        this.mJids = jids;
    }

    @Override
    public byte[] encode() {

        qd_delete_dislike_req.Builder builder =
                new qd_delete_dislike_req.Builder()
                        .dislike_jids(mJids);

        qd_request request = new qd_request.Builder()
                .qd_delete_dislike(builder.build()).build();

        return addLen(CipherUtil.encrypt(
                encodeReq(TAG, request).encode(), RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // The dump is skipped only for mailers of type 100019.
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
