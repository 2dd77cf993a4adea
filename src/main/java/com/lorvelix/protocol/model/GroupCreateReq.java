/*
 * Builds the socket request that creates a group with a name and its first members, optionally at
 * a position; encode wraps them in a create_group group request inside a group mailer.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import java.util.List;

import qd.protocol.messages.gp_create_group_req;
import qd.protocol.messages.gp_position;
import qd.protocol.messages.gp_request;


public class GroupCreateReq extends ServiceReq {

	public GroupCreateReq(String name, List<String> jids, gp_position pos) {
		super("10000001");
		mName = name;
		mJids = jids;
		mPostion = pos;
	}
	
	private String mName;
	private List<String> mJids;
	private gp_position mPostion;

	@Override
	public byte[] encode() {
		gp_create_group_req.Builder builder = new gp_create_group_req.Builder().name(mName).members(mJids);
		// The position is optional: when it is null, the builder's position is never set.
		if (mPostion != null) {
			builder.position(mPostion);
		}
		gp_request gpreq = new gp_request.Builder().create_group(builder.build()).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100002, null, gpreq).encode();
		return super.encode();
	}

}
