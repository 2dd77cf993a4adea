/*
 * Pulls the delete-member result code from the group mailer; if ServiceResp left gpmailer null,
 * ret remains 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupDelMemberResp extends ServiceResp {

	public GroupDelMemberResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			ret = gpmailer.getResponse().getDeleteMember().getResult();
		}
	}
	
	public int ret; // 0成功
}
