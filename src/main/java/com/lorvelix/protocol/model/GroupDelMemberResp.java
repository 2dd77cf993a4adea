/*
 * Reads the delete_member result from a reply; ret stays null when gpmailer is null.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class GroupDelMemberResp extends ServiceResp {

	public GroupDelMemberResp(qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			ret = gpmailer.response.delete_member.result;
		}
	}
	
	public Integer ret; // 0成功
}
