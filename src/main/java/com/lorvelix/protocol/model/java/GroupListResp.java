/*
 * Decodes a get-group-list response by reading the timestamp and result code first. Only a result
 * of 0 converts the listed groups, each through GroupGetResp.getGroupInfo.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.db.bean.GroupInfo;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.GpMailer$gp_get_group_list_res;
import qd.protocol.messages.GpMailer$gp_group;
import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupListResp extends ServiceResp {

	public GroupListResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			GpMailer$gp_get_group_list_res res = gpmailer.getResponse().getGetGroupList();
			timestamp = res.getTimestamp();
			ret = res.getResult();
			if (ret == 0) {
				for (int i = 0; i < res.getGroupsCount(); i++) {
					GpMailer$gp_group pbGroup = res.getGroupsList().get(i);
					GroupInfo group = GroupGetResp.getGroupInfo(pbGroup);
					groups.add(group);
				}
			}
		}
	}
	
	public int ret; // 0 成功
	/**
	 * Starts empty and stays empty when gpmailer is null or the result is non-zero, so callers can
	 * iterate it without a null check.
	 */
	public List<GroupInfo> groups = new ArrayList<GroupInfo>();
	public int timestamp;
	
}
