/*
 * Reads a service-messages response into its result code, the returned service envelopes as
 * protobuf objects, and a timestamp. All three are copied straight from the response with no
 * checks, so the caller must inspect ret.
 */
package com.lorvelix.protocol.model.java;

import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetServiceMessagesResp extends MsgResp {
    public int timestamp;
    public List<QdMessage.qd_service_envelope> serviceEnvelopes;
    public int ret;

    public GetServiceMessagesResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_service_messages_res res = mailer.getResponseSet().getQdGetServiceMessages();
        ret = res.getResult();
        serviceEnvelopes = res.getServiceEnvelopesList();
        timestamp = res.getTimestamp();
    }
}
