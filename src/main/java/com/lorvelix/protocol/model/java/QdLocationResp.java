/*
 * Reads the result code of a location update from the mailer's response set.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class QdLocationResp extends MsgResp {

	public int ret;
	public QdLocationResp(QdMailer.qd_mailer mailer) {
		super(mailer);
		ret = mailer.getResponseSet().getQdLocation().getResult();
	}

}
