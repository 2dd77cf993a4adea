/*
 * Copies the result code, the service envelope list and the server timestamp straight out of a
 * get-service-messages response. The envelopes keep their protocol type and are not converted.
 */
package com.lorvelix.protocol.model;

import java.util.List;

import qd.protocol.messages.qd_get_service_messages_res;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_service_envelope;


public class GetServiceMessagesResp extends MsgResp {
    public Integer timestamp;
    public List<qd_service_envelope> serviceEnvelopes;
    public Integer ret;

    public GetServiceMessagesResp(qd_mailer mailer) {
        super(mailer);
        qd_get_service_messages_res res = mailer.response_set.qd_get_service_messages;
        ret = res.result;
        serviceEnvelopes = res.service_envelopes;
        timestamp = res.timestamp;
    }
}
