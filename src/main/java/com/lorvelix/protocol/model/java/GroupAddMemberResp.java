/*
 * Takes the add-member result code from the group mailer when ServiceResp supplied one; otherwise
 * ret stays 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupAddMemberResp extends ServiceResp {

	public GroupAddMemberResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			ret = gpmailer.getResponse().getAddMember().getResult();
		}
	}

	public int ret;

}
