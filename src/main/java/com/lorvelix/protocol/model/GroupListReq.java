/*
 * Builds the socket request for the group list; encode wraps a get_group_list request in a group
 * mailer, with or without members as the constructor chose.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.gp_get_group_list_req;
import qd.protocol.messages.gp_request;


public class GroupListReq extends ServiceReq{

	public GroupListReq(boolean fetchMembers) {
		super("10000001");
		mIsFetchMembers = fetchMembers;
	}
	
	/**
	 * The initializer runs before the constructor body, so the constructor's value always replaces
	 * this false.
	 */
	private boolean mIsFetchMembers = false;

	@Override
	public byte[] encode() {
		gp_get_group_list_req.Builder builder = new gp_get_group_list_req.Builder().fetch_members(mIsFetchMembers);
		gp_request gpreq = new gp_request.Builder().get_group_list(builder.build()).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100004, null, gpreq).encode();
		return super.encode();
	}

}
