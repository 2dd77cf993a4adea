/*
 * Builds the socket request for one group by its id; encode wraps a get_group request in a group
 * mailer.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.gp_get_group_req;
import qd.protocol.messages.gp_group;
import qd.protocol.messages.gp_request;


public class GroupGetReq extends ServiceReq {

	public GroupGetReq(long gid) {
		super("10000001");
		mGid = gid;
	}
	
	private long mGid;

	@Override
	public byte[] encode() {
		// Members are always asked for along with the group, while GroupListReq leaves that to its
		// caller.
		gp_group group = new gp_group.Builder().id(mGid).fetch_members(true).build();
		gp_get_group_req.Builder builder = new gp_get_group_req.Builder().group(group);
		gp_request gpreq = new gp_request.Builder().get_group(builder.build()).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100003, null, gpreq).encode();
		return super.encode();
	}

}
