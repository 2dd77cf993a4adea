/*
 * Reads the create-group result from the inherited gpmailer: the result code, the new group id and
 * the JIDs refused as members. The id is unboxed to a primitive long through
 * ProtocolNumbers.unbox. When gpmailer is null, gid stays 0 and the other fields stay null.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;

import java.util.List;

import qd.protocol.messages.gp_create_group_res;
import qd.protocol.messages.qd_mailer;

public class GroupCreateResp extends ServiceResp {

	public Integer ret;

	public long gid;
	

	/* 非法来往的好友jid */
	public List<String> illegal_jid;

	public GroupCreateResp(qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			gp_create_group_res createGp = gpmailer.response.create_group;
			ret = createGp.result;
			gid = ProtocolNumbers.unbox(createGp.id);
			illegal_jid = createGp.illegal_jid;
		}
	}

}
