/*
 * Turns a get_group_list reply into QdGroupInfo objects through GroupGetResp.getGroupInfo, keeping
 * the result code and timestamp.
 */
package com.lorvelix.protocol.model;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.gp_get_group_list_res;
import qd.protocol.messages.gp_group;
import qd.protocol.messages.qd_mailer;


public class GroupListResp extends ServiceResp {

	public GroupListResp(qd_mailer mailer) {
		super(mailer);
		// Without a group mailer, ret and timestamp stay null and groups stays empty.
		if (gpmailer != null) {
			gp_get_group_list_res res = gpmailer.response.get_group_list;
			timestamp = res.timestamp;
			ret = res.result;
			// Groups are read only when ret is 0; with any other code the list stays empty.
			if (ret == 0) {
				for (int i = 0; i < res.groups.size(); i++) {
					gp_group pbGroup = res.groups.get(i);
					QdGroupInfo group = GroupGetResp.getGroupInfo(pbGroup);
					groups.add(group);
				}
			}
		}
	}
	
	public Integer ret; // 0 成功
	public List<QdGroupInfo> groups = new ArrayList<QdGroupInfo>();
	public Integer timestamp;
	
}
