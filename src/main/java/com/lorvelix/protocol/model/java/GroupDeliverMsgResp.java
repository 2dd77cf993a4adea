/*
 * Reads the delivery result code and the server timestamp from the deliver-message response;
 * without a group mailer both fields stay 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.GpMailer$gp_deliver_message_res;
import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupDeliverMsgResp extends ServiceResp {

	public GroupDeliverMsgResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			GpMailer$gp_deliver_message_res res = gpmailer.getResponse().getDeliverMessage();
			ret = res.getResult();
			timestamp = res.getTimestamp();
		}
	}

	public int ret; // 0成功
	public int timestamp;
}
