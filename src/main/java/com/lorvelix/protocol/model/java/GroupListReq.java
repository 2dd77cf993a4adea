/*
 * Encodes a get-group-list request whose fetch-members flag comes from the caller. The request is
 * wrapped in a group mailer with a new id, and its bytes are stored in mReqBytes before
 * ServiceReq.encode.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.GpMailer$gp_get_group_list_req;
import qd.protocol.messages.GpMailer$gp_get_group_list_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupListReq extends ServiceReq{

	public GroupListReq(boolean fetchMembers) {
		super("10000001");
		mIsFetchMembers = fetchMembers;
	}
	
	/**
	 * The false initializer is always replaced by the constructor argument.
	 */
	private boolean mIsFetchMembers = false;

	@Override
	public byte[] encode() {
		GpMailer$gp_get_group_list_req$Builder builder = GpMailer$gp_get_group_list_req.newBuilder().setFetchMembers(mIsFetchMembers);
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setGetGroupList(builder).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100004, null, gpreq).toByteArray();
		return super.encode();
	}

}
