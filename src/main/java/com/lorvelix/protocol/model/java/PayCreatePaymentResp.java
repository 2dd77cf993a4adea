/*
 * Reads the result code and the transaction id from a create payment response. They stay 0 and
 * null when no pay mailer was decoded.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.PayMailer;
import qd.protocol.messages.QdMailer;

public class PayCreatePaymentResp extends ServiceResp {
	public int result;
	public String transaction_id;

	public PayCreatePaymentResp(QdMailer.qd_mailer req) {
		super(req);
		if(paymailer != null) {
			PayMailer.pay_create_payment_res res = paymailer.getResponse().getCreatePayment();
			result = res.getResult();
			transaction_id = res.getTransactionId();
		}
	}

}
