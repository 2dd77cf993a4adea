/*
 * Copies a pay-consume result code and the diamonds consumed and remaining from a mailer message
 * into public int fields.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.PayMailer;
import qd.protocol.messages.QdMailer;

public class PayConsumeResp extends ServiceResp {
	public int result;
	public int diamond_consume;
	public int diamond_remain;

	public PayConsumeResp(QdMailer.qd_mailer req) {
		super(req);
		// Without a pay mailer, all three fields keep Java's default of zero.
		if(paymailer != null) {
			PayMailer.pay_consume_res res = paymailer.getResponse().getPayConsume();
			result = res.getResult();
			diamond_consume = res.getDiamondConsume();
			diamond_remain = res.getDiamondRemain();
		}
	}

}
