/*
 * Builds the socket frame of request type 100008, which asks for the listed buddies to be deleted.
 * encode puts the jids into a delete message, wraps it in a request and composes the mailer from
 * the MsgReq fields. It then serialises the mailer, RC4-encrypts the bytes with RC4Key's current
 * key and passes the result to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.List;

import qd.protocol.messages.qd_delete_buddy_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


/**
 * Delete Buddy Request Message
 * desc:         Request for delete buddy.
 */
public class DeleteBuddyReq extends MsgReq {
    private static final String TAG =  DeleteBuddyReq.class.getSimpleName();
    /**
     * buddy_jids 被删除的好友的QD号
     */
    private List<String> mJids; //the id you want to delete

    public DeleteBuddyReq(List<String> jids) {
        super(100008, null, null, null, null);
        this.mJids = jids;
    }

    @Override
    public byte[] encode() {

        qd_delete_buddy_req.Builder builder =
                new qd_delete_buddy_req.Builder()
                        .buddy_jids(mJids);

        qd_request request = new qd_request.Builder()
                .qd_delete_buddy(builder.build()).build();

        // Encryption comes before addLen, and curKey is read at this moment, so a key change
        // between building and sending the request takes effect.
        return addLen(CipherUtil.encrypt(
                encodeReq(TAG, request).encode(), RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
