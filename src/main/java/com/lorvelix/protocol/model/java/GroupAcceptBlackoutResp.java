/*
 * Reads the accept-blackout result code from the group mailer set up by ServiceResp; if gpmailer
 * is null, ret keeps its default of 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupAcceptBlackoutResp extends ServiceResp {

	public GroupAcceptBlackoutResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			ret = gpmailer.getResponse().getAcceptBlackout().getResult();
		}
	}
	
	public int ret; // 0 成功

}
