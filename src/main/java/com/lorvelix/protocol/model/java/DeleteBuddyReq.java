/*
 * Builds the delete-buddy request under type code 100008 for each jid in the given list. encode
 * wraps it in a mailer through encodeReq, encrypts the mailer bytes with RC4Key's current key and
 * passes them to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.List;

import qd.protocol.messages.QdMailer;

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

        // The list is read here and not at construction, so changes made to it before encode are
        // sent; an empty list gives a request with no jids.
        QdMailer.qd_delete_buddy_req.Builder builder =
                QdMailer.qd_delete_buddy_req.newBuilder()
                        .addAllBuddyJids(mJids);

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdDeleteBuddy(builder).build();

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
