/*
 * Reads the result code, the diamonds paid and the diamonds remaining from a pay certify response.
 * All three stay 0 when ServiceResp did not decode a pay mailer, either because the receiver id
 * was not "10000005" or because parsing failed.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.PayMailer;
import qd.protocol.messages.QdMailer;

public class PayCertifyResp extends ServiceResp {
	public int result;
	public int diamond_pay;
	public int diamond_remain;

	public PayCertifyResp(QdMailer.qd_mailer req) {
		super(req);
		if(paymailer != null) {
			PayMailer.pay_certify_res res = paymailer.getResponse().getPayCertify();
			result = res.getResult();
			diamond_pay = res.getDiamondPay();
			diamond_remain = res.getDiamondRemain();
		}
	}
}
