/*
 * Builds a diamond consume request for the pay service. The constructor only stores the arguments.
 * encode() wraps them in pay_consume_req inside a pay_request, composes a pay mailer under code
 * 100002 with a fresh id, and stores its bytes in mReqBytes. ServiceReq.encode() then wraps,
 * encrypts and length-prefixes those bytes.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.google.protobuf.ByteString;

import qd.protocol.messages.PayMailer;

public class PayConsumeReq extends ServiceReq {
	private String service_id;
	private String consumption_id;
	private int diamond_consume;
	private ByteString extra;

	public PayConsumeReq(String service_id, String consumption_id, int diamond_consume, byte[] extra) {
		// "10000005" is the receiver id that ServiceResp matches to decode the reply as a pay
		// mailer.
		super("10000005");
		this.service_id = service_id;
		this.consumption_id = consumption_id;
		this.diamond_consume = diamond_consume;
		// extra is optional; when it is null, the extra field is simply left unset in the request.
		if (extra != null)
			this.extra = ByteString.copyFrom(extra);
	}

	@Override
	public byte[] encode() {
		PayMailer.pay_consume_req.Builder consumeReq = PayMailer.pay_consume_req.newBuilder();
		consumeReq.setServiceId(service_id).setConsumptionId(consumption_id).setDiamondConsume(diamond_consume);
		if (extra != null)
			consumeReq.setExtra(extra);
		PayMailer.pay_request rq = PayMailer.pay_request.newBuilder().setPayConsume(consumeReq).build();
		mReqBytes = Protocol.composePayMailer(IdGenerator.nextId(),
				100002, null, rq).toByteArray();
		// mReqBytes must be assigned before this call, because ServiceReq.encode() copies it into
		// the service envelope.
		return super.encode();
	}
}
