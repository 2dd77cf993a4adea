/*
 * Encodes a request for service messages, message type 100020, as a list of service envelopes. One
 * constructor builds a single envelope from a refer-to id, a message id and an optional offset.
 * The other takes a ready list, kept by reference and read only when encode() runs. encode() wraps
 * the list in the request, composes a mailer, RC4-encrypts it with RC4Key's current key and passes
 * the result to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_get_service_messages_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;
import qd.protocol.messages.qd_service_envelope;


public class GetServiceMessagesReq extends MsgReq {

    private static final String TAG = GetServiceMessagesReq.class.getSimpleName();

    List<qd_service_envelope> service_envelopes;

    public GetServiceMessagesReq(long referTo, long messageId, int messageOffset) {
        super(100020, null, null, "10000001", "service");
        qd_service_envelope.Builder builder = new qd_service_envelope.Builder();
        // refer_to is a string field, so the numeric id is sent as its decimal text; for example
        // 42 becomes "42".
        builder.refer_to(String.valueOf(referTo));
        builder.message_id(messageId);
        // An offset of 0 or less is left out of the envelope rather than sent as a value.
        if (messageOffset > 0) builder.message_offset(messageOffset);
        service_envelopes = new ArrayList<>();
        service_envelopes.add(builder.build());
    }

    public GetServiceMessagesReq(List<qd_service_envelope> service_envelopes) {
        super(100020, null, null, "10000001", "service");
        this.service_envelopes = service_envelopes;
    }

    @Override
    public byte[] encode() {
        qd_get_service_messages_req.Builder builder = new qd_get_service_messages_req.Builder();
        builder.service_envelopes(service_envelopes);
        qd_request req = new qd_request.Builder()
                .qd_get_service_messages(builder.build())
                .build();
        qd_mailer mailer = encodeReq(TAG, req);
        return addLen(CipherUtil.encrypt(mailer.encode(), RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request reqData) {
        qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, req.toString());
        }
        return req;
    }
}
