/*
 * Reads the result code of a buddy update from the mailer's response set.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class UpdateBuddyResp extends MsgResp {

	public int ret;
	public UpdateBuddyResp(QdMailer.qd_mailer mailer) {
		super(mailer);
		ret = mailer.getResponseSet().getQdUpdateBuddy().getQdResult();
	}

}
