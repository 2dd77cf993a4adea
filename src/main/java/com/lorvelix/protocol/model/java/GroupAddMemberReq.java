/*
 * Encodes an add-member request holding the group id and every given member id. The request is
 * wrapped in a group mailer with a new id, and its bytes go into mReqBytes before
 * ServiceReq.encode runs.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import java.util.List;

import qd.protocol.messages.GpMailer$gp_add_member_req;
import qd.protocol.messages.GpMailer$gp_add_member_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupAddMemberReq extends ServiceReq {

	public GroupAddMemberReq(long gid, List<String> jids) {
		super("10000001");
		mGid = gid;
		// The list is kept by reference and read only when encode runs, so changes the caller
		// makes before that are included in the request.
		mJids = jids;
	}
	
	private long mGid;
	private List<String> mJids;

	@Override
	public byte[] encode() {
		GpMailer$gp_add_member_req$Builder builder = GpMailer$gp_add_member_req.newBuilder().setGroupId(mGid).addAllMemberIds(mJids);
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setAddMember(builder).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100005, null, gpreq).toByteArray();
		return super.encode();
	}
}
