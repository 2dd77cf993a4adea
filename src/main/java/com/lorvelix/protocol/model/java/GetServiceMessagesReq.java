/*
 * Builds encrypted request bytes for fetching service messages, type 100020, passing "10000001"
 * and "service" to MsgReq. One constructor builds a single envelope from a refer-to id, a message
 * id and an offset, and the other takes a ready-made list of envelopes. encode adds every envelope
 * to the protobuf request and wraps it. It then composes the mailer through encodeReq and encrypts
 * the serialised bytes with the current RC4Key key before calling addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetServiceMessagesReq extends MsgReq {

    private static final String TAG = GetServiceMessagesReq.class.getSimpleName();

    /**
     * Set once by each constructor and read by encode every time it runs.
     */
    List<QdMessage.qd_service_envelope> service_envelopes;

    public GetServiceMessagesReq(long referTo, long messageId, int messageOffset) {
        super(100020, null, null, "10000001", "service");
        QdMessage.qd_service_envelope.Builder builder = QdMessage.qd_service_envelope.newBuilder();
        // The refer-to id travels as its decimal string, so 42 becomes "42".
        builder.setReferTo(String.valueOf(referTo));
        builder.setMessageId(messageId);
        // The offset is sent only when positive, so an offset of 0 leaves the field unset.
        if (messageOffset > 0) builder.setMessageOffset(messageOffset);
        service_envelopes = new ArrayList<>();
        service_envelopes.add(builder.build());
    }

    public GetServiceMessagesReq(List<QdMessage.qd_service_envelope> service_envelopes) {
        super(100020, null, null, "10000001", "service");
        // Only the reference is kept, so changes the caller makes to the list before encode are
        // included in the request.
        this.service_envelopes = service_envelopes;
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_get_service_messages_req.Builder builder = QdMailer.qd_get_service_messages_req.newBuilder();
        builder.addAllServiceEnvelopes(service_envelopes);
        QdMailer.qd_request req = QdMailer.qd_request.newBuilder()
                .setQdGetServiceMessages(builder)
                .build();
        QdMailer.qd_mailer mailer = encodeReq(TAG, req);
        return addLen(ByteCipher.encrypt(mailer.toByteArray(), RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, req.toString());
        }
        return req;
    }
}
