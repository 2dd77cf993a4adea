/*
 * Reads the create-group result code and the new group id from the group mailer; both stay 0 when
 * ServiceResp found no group mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.GpMailer$gp_create_group_res;
import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupCreateResp extends ServiceResp {

	public GroupCreateResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			GpMailer$gp_create_group_res res = gpmailer.getResponse().getCreateGroup();
			ret = res.getResult();
			gid = res.getId();
		}
	}
	
	public int ret; // 0 成功
	/**
	 * Group id returned by the server in the create-group response.
	 */
	public long gid;
}
