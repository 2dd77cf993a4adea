/*
 * Reads result and the diamond counts from the decoded pay_mailer. When ServiceResp left paymailer
 * null, all three stay 0.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.pay_certify_res;
import qd.protocol.messages.qd_mailer;


public class PayCertifyResp extends ServiceResp {
	public int result;
	public int diamond_pay;
	public int diamond_remain;

	public PayCertifyResp(qd_mailer req) {
		super(req);
		if(paymailer != null) {
			pay_certify_res res = paymailer.response.pay_certify;
			result = res.result;
			diamond_pay = res.diamond_pay;
			diamond_remain = res.diamond_remain;
		}
	}
}
