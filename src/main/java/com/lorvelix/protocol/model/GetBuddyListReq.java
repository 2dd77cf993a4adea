/*
 * Builds the socket frame of request type 100009, which asks for the buddy list with an empty
 * message; the second constructor also sets a service id. encode wraps the empty message in a
 * request and composes the mailer from the MsgReq fields. It then serialises the mailer,
 * RC4-encrypts the bytes with RC4Key's current key and passes them to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_get_buddy_list_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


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

        // The message has no fields; the request type and the mailer fields alone say what is
        // asked.
        qd_get_buddy_list_req req = new qd_get_buddy_list_req.Builder().build();

        qd_request request = new qd_request.Builder()
                .qd_get_buddy_list(req).build();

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
