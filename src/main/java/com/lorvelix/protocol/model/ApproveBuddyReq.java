/*
 * Builds the socket frame of request type 100006, which approves a buddy request from the given
 * jid. The longer constructor also sets an action, a receiver and a service id. encode fills the
 * approve message, wraps it in a request and composes the mailer from the MsgReq fields. It then
 * serialises the mailer, RC4-encrypts the bytes with RC4Key's current key and passes the
 * ciphertext to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_approve_buddy_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


/**
 * Approve Request Message
 * desc:         Approve buddy request from buddy.
 */
public class ApproveBuddyReq extends MsgReq {
    private static final String TAG =  ApproveBuddyReq.class.getSimpleName();

    /**
     * buddy_jid 联系人QD号
     */
    private String mJid; //the id you approve

    /**
     * action 操作; a negative value leaves it unset
     */
    private int mAction = -1;

    public ApproveBuddyReq(String jid) {
        super(100006, null, null, null, null);
        this.mJid = jid;
    }

    public ApproveBuddyReq(String jid, int action, String receiverId, String receiverType, String serviceId) {
        super(100006, null, null, receiverId, receiverType, serviceId);
        this.mJid = jid;
        this.mAction = action;
    }

    @Override
    public byte[] encode() {

        qd_approve_buddy_req.Builder builder = new qd_approve_buddy_req.Builder();
        builder.buddy_jid(mJid);
        // Only a zero or positive action is written. With the default -1, which the one-argument
        // constructor keeps, the field is left out of the message.
        if (0 <= mAction) {
            builder.action(mAction);
        }

        qd_request request = new qd_request.Builder()
                .qd_approve_buddy(builder.build()).build();

        // Encryption runs before addLen, so addLen receives ciphertext. The key is whatever curKey
        // holds when encode is called.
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
