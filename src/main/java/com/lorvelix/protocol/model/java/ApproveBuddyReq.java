/*
 * Builds the approve-buddy request under type code 100006 with the buddy jid and an optional
 * action. encode wraps it in a mailer through encodeReq, encrypts the mailer bytes with RC4Key's
 * current key and passes them to addLen. The one-argument constructor keeps the action at -1 and
 * passes null receiver and service fields.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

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

    /**
     * Passes the receiver and service values to MsgReq for the mailer header and stores the action
     * for encode.
     */
    public ApproveBuddyReq(String jid, int action, String receiverId, String receiverType, String serviceId) {
        super(100006, null, null, receiverId, receiverType, serviceId);
        this.mJid = jid;
        this.mAction = action;
    }

    @Override
    public byte[] encode() {

        QdMailer.qd_approve_buddy_req.Builder builder = QdMailer.qd_approve_buddy_req.newBuilder();
        builder.setBuddyJid(mJid);
        // Zero counts as a real action and is sent; only negative values, such as the default -1,
        // leave the field out.
        if (0 <= mAction) {
            builder.setAction(mAction);
        }

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdApproveBuddy(builder).build();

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
