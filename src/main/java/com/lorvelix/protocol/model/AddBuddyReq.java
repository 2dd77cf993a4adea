/*
 * Produces the bytes of an add-buddy request. encode puts the target jid and any nickname,
 * scenario and note attributes into a qd_add_buddy_req, wraps that in a qd_mailer through
 * encodeReq, encrypts the serialized mailer with RC4Key's current key and hands the ciphertext to
 * addLen. The mailer type given to MsgReq is 100005.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;

import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_add_buddy_req;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;

public class AddBuddyReq extends MsgReq {
    private String mPinIds;
    private String mJid;
    private String mNickname;
    private int mFrom;
    private String mNote;

    private final static String TAG = AddBuddyReq.class.getSimpleName();

    public AddBuddyReq(String _jid, String _nickname, int _from, String _note) {
        super(100005, null, null, null, null);
        mJid = _jid;
        mNickname = _nickname;
        mNote = _note;
        mFrom = _from;
    }

    @Override
    public byte[] encode() {
        qd_add_buddy_req.Builder addBuddyReqBuilder = new qd_add_buddy_req.Builder()
                .buddy_jid(mJid);
        // One list collects all attributes; every buddy_attributes call passes that same list and
        // the last call sees every entry, so the request holds them in the order nickname,
        // scenario, note. If none apply, buddy_attributes is never set.
        List<qd_kv> kvl = new ArrayList<qd_kv>();
        if (mNickname != null) {
            qd_kv kv = new qd_kv.Builder().qd_key("nickname")
                    .qd_value(ByteString.encodeUtf8(mNickname))
                    .build();
            kvl.add(kv);
            addBuddyReqBuilder.buddy_attributes(kvl);
        }
        // Scenario is sent only for a positive mFrom, and as PacketHeader bytes rather than UTF-8
        // text; 0 leaves it out.
        if(mFrom > 0) {
            qd_kv kv = new qd_kv.Builder().qd_key("scenario")
                    .qd_value(ByteString.of(new PacketHeader(mFrom).toBytes()))
                    .build();
            kvl.add(kv);
            addBuddyReqBuilder.buddy_attributes(kvl);
        }
        if(mNote != null) {
            qd_kv kv = new qd_kv.Builder().qd_key("note")
                    .qd_value(ByteString.encodeUtf8(mNote))
                    .build();
            kvl.add(kv);
            addBuddyReqBuilder.buddy_attributes(kvl);
        }

        qd_request request = new qd_request.Builder().qd_add_buddy(addBuddyReqBuilder.build()).build();
        byte[] buffer = qd_mailer.ADAPTER.encode(encodeReq(TAG, request));
        byte[] encrypt = CipherUtil.encrypt(buffer, RC4Key.getInstance().curKey);
        return addLen(encrypt);
    }

    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer msg = Protocol.composeQdMailer(serialId, request, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        if(msgType != 100019) {
            dumpReqStr(tag, msg.toString());
        }
        return msg;
    }

}
