/*
 * Builds the socket frame of request type 100014, which carries a list of jids to add as dislikes.
 * encode wraps the jids in a request and composes a mailer from the fields held by MsgReq. It then
 * serialises the mailer, RC4-encrypts the bytes with RC4Key's current key and hands the ciphertext
 * to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.List;

import qd.protocol.messages.qd_add_dislike_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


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

        qd_add_dislike_req.Builder builder = new qd_add_dislike_req.Builder()
                .dislike_jids(mJids);

        qd_request request = new qd_request.Builder()
                .qd_add_dislike(builder.build()).build();

        // The key is read when encode runs, so the frame uses whatever curKey holds at send time,
        // which can differ from the key in place when the request was built.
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
