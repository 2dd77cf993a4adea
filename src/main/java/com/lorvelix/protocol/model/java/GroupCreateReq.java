/*
 * Encodes a create-group request with a name, the initial member ids and an optional position. The
 * request is wrapped in a group mailer with a new id from IdGenerator. The encoded bytes are
 * stored in mReqBytes before ServiceReq.encode is called.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import java.util.List;

import qd.protocol.messages.GpMailer$gp_create_group_req;
import qd.protocol.messages.GpMailer$gp_create_group_req$Builder;
import qd.protocol.messages.GpMailer$gp_position;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupCreateReq extends ServiceReq {

	public GroupCreateReq(String name, List<String> jids, GpMailer$gp_position pos) {
		super("10000001");
		mName = name;
		mJids = jids;
		mPostion = pos;
	}
	
	private String mName;
	/**
	 * Held by reference, so the list's contents at encode time are what gets sent.
	 */
	private List<String> mJids;
	private GpMailer$gp_position mPostion;

	@Override
	public byte[] encode() {
		GpMailer$gp_create_group_req$Builder builder = GpMailer$gp_create_group_req.newBuilder().setName(mName).addAllMembers(mJids);
		// With a null pos the position field is left unset rather than given a null.
		if (mPostion != null) {
			builder.setPosition(mPostion);
		}
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setCreateGroup(builder).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100002, null, gpreq).toByteArray();
		return super.encode();
	}

}
