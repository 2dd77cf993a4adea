/*
 * Builds a create_payment request for receiver "10000005". Like PayCertifyReq, it stores its pay
 * mailer bytes in mReqBytes for ServiceReq.encode to wrap.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.pay_create_payment_req;
import qd.protocol.messages.pay_request;


public class PayCreatePaymentReq extends ServiceReq {
	private int pay_platment_id;
	private String product_id;
	private int product_num;

	public PayCreatePaymentReq(int pay_platment_id, String product_id, int product_num) {
		super("10000005");
		this.pay_platment_id = pay_platment_id;
		this.product_id = product_id;
		this.product_num = product_num;
	}

	@Override
	public byte[] encode() {
		pay_create_payment_req.Builder createReq = new pay_create_payment_req.Builder();
		// All three values are always set, unlike the optional fields of the certify request.
		createReq.pay_platform_id(pay_platment_id).product_id(product_id).product_num(product_num);
		pay_request rq = new pay_request.Builder().create_payment(createReq.build()).build();
		// A fresh pay serial is drawn on every encode call.
		mReqBytes = Protocol.composePayMailer(IdGenerator.nextId(),
				100003, null, rq).encode();
		return super.encode();
	}

}
