/*
 * Reads the add-member result from the inherited gpmailer: the result code and the list of
 * rejected member JIDs. When gpmailer is null, both fields stay null.
 */
package com.lorvelix.protocol.model;

import java.util.List;

import qd.protocol.messages.gp_add_member_res;
import qd.protocol.messages.qd_mailer;

public class GroupAddMemberResp extends ServiceResp {

	public Integer ret;

	public List<String> illegal_jid;

	public GroupAddMemberResp(qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			gp_add_member_res addMember = gpmailer.response.add_member;
			ret = addMember.result;
			illegal_jid = addMember.illegal_jid;
		}
	}

}
