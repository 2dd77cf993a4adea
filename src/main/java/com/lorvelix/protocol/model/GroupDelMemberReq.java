/*
 * Builds the socket request that removes the jids from group gid, the counterpart of
 * GroupAddMemberReq; encode wraps them in a delete_member group request inside a group mailer.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import java.util.List;

import qd.protocol.messages.gp_delete_member_req;
import qd.protocol.messages.gp_request;


public class GroupDelMemberReq extends ServiceReq{

	public GroupDelMemberReq(long gid, List<String> jids) {
		super("10000001");
		mGid = gid;
		mJids = jids;
	}
	
	private long  mGid;
	private List<String> mJids;

	@Override
	public byte[] encode() {
		gp_delete_member_req.Builder builder = new gp_delete_member_req.Builder().group_id(mGid).member_ids(mJids);
		gp_request gpreq = new gp_request.Builder().delete_member(builder.build()).build();
		// mReqBytes is set first, and the value returned is whatever the superclass's encode
		// gives.
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100006, null, gpreq).encode();
		return super.encode();
	}

}
