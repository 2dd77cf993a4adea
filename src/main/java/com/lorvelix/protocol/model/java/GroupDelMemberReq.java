/*
 * Encodes a delete-member request for one group and a list of member ids. The request is wrapped
 * in a group mailer with a new id, and its bytes are stored in mReqBytes for ServiceReq.encode.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import java.util.List;

import qd.protocol.messages.GpMailer$gp_delete_member_req;
import qd.protocol.messages.GpMailer$gp_delete_member_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupDelMemberReq extends ServiceReq{

	public GroupDelMemberReq(long gid, List<String> jids) {
		super("10000001");
		mGid = gid;
		// Kept by reference; the ids are copied into the builder only when encode runs.
		mJids = jids;
	}
	
	private long  mGid;
	private List<String> mJids;

	@Override
	public byte[] encode() {
		GpMailer$gp_delete_member_req$Builder builder = GpMailer$gp_delete_member_req.newBuilder().setGroupId(mGid).addAllMemberIds(mJids);
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setDeleteMember(builder).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100006, null, gpreq).toByteArray();
		return super.encode();
	}

}
