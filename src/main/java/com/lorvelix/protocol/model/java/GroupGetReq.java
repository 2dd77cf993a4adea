/*
 * Encodes a get-group request for one group id with member fetching switched on. The request is
 * wrapped in a group mailer with a new id, and its bytes are stored in mReqBytes for
 * ServiceReq.encode.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.GpMailer$gp_get_group_req;
import qd.protocol.messages.GpMailer$gp_get_group_req$Builder;
import qd.protocol.messages.GpMailer$gp_group;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupGetReq extends ServiceReq {

	public GroupGetReq(long gid) {
		super("10000001");
		mGid = gid;
	}
	
	private long mGid;

	@Override
	public byte[] encode() {
		// fetch_members is fixed to true, so this request always asks for the member list;
		// GroupListReq is where that flag comes from the caller.
		GpMailer$gp_group group = GpMailer$gp_group.newBuilder().setId(mGid).setFetchMembers(true).build();
		GpMailer$gp_get_group_req$Builder builder = GpMailer$gp_get_group_req.newBuilder().setGroup(group);
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setGetGroup(builder).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100003, null, gpreq).toByteArray();
		return super.encode();
	}

}
