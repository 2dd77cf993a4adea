/*
 * Reads the result code of a pin update from the mailer's response set.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class UpdatePinResp extends MsgResp {

	public int ret;
	public UpdatePinResp(QdMailer.qd_mailer mailer) {
		super(mailer);
		ret = mailer.getResponseSet().getQdUpdatePin().getQdResult();
	}

}
