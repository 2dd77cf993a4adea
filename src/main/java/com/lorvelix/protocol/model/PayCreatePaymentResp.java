/*
 * Reads result and transaction_id from the decoded pay_mailer. Both stay at their defaults (0 and
 * null) when paymailer is null.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.pay_create_payment_res;
import qd.protocol.messages.qd_mailer;


public class PayCreatePaymentResp extends ServiceResp {
	public int result;
	public String transaction_id;

	public PayCreatePaymentResp(qd_mailer req) {
		super(req);
		if(paymailer != null) {
			pay_create_payment_res res = paymailer.response.create_payment;
			result = res.result;
			transaction_id = res.transaction_id;
		}
	}

}
