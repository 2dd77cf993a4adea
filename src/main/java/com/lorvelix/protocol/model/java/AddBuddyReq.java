/*
 * Builds the add-buddy request under type code 100005. encode puts the buddy jid and an optional
 * nickname and note into a protobuf request, and encodeReq wraps that request in a mailer built
 * from the header fields held by MsgReq. encode then encrypts the mailer bytes with RC4Key's
 * current key and passes the result to addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class AddBuddyReq extends MsgReq {
    private static final String TAG =  AddBuddyReq.class.getSimpleName();
    private String mJid;
    private String mNickname;
    private String mNote;
    private String mPinIds;

    public AddBuddyReq(String jid, String nickname, String note) {
        super(100005, null, null, null, null);
        mJid = jid;
        mNickname = nickname;
        mNote = note;
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_add_buddy_req.Builder builder =
                QdMailer.qd_add_buddy_req.newBuilder().setBuddyJid(mJid);

        // A null nickname adds no attribute, so a request with neither nickname nor note carries
        // only the jid; each value that is present goes as a key-value pair with its text as UTF-8
        // bytes.
        if (mNickname != null) {
            builder.addBuddyAttributes(QdMessage.qd_kv.newBuilder()
                    .setQdKey("nickname")
                    .setQdValue(com.google.protobuf.ByteString.copyFromUtf8(mNickname)));
        }

        if (mNote != null) {
            builder.addBuddyAttributes(QdMessage.qd_kv.newBuilder()
                    .setQdKey("note")
                    .setQdValue(com.google.protobuf.ByteString.copyFromUtf8(mNote)));
        }

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdAddBuddy(builder).build();

        // The key is read from RC4Key at encode time, not at construction, so a key change between
        // building and encoding the request changes the output.
        return addLen(ByteCipher.encrypt(
                encodeReq(TAG, request).toByteArray(), RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request request) {
        QdMailer.qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // The mailer text is logged through dumpReqStr for every message type except 100019.
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
