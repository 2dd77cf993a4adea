/*
 * Builds a create payment request from a platform id, a product id and a quantity. encode() places
 * them in pay_create_payment_req, composes a pay mailer under code 100003, stores the bytes in
 * mReqBytes and hands them to ServiceReq.encode() for wrapping and encryption.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.PayMailer;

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
		PayMailer.pay_create_payment_req.Builder createReq = PayMailer.pay_create_payment_req.newBuilder();
		createReq.setPayPlatformId(pay_platment_id).setProductId(product_id).setProductNum(product_num);
		PayMailer.pay_request rq = PayMailer.pay_request.newBuilder().setCreatePayment(createReq).build();
		// IdGenerator.nextId() is called on every encode, so encoding the same object twice yields
		// two mailers with different ids.
		mReqBytes = Protocol.composePayMailer(IdGenerator.nextId(),
				100003, null, rq).toByteArray();
		return super.encode();
	}

}
