/*
 * Encodes a group request whose accept-blackout entry carries a single group id. The request is
 * wrapped in a group mailer with a new id from IdGenerator, and the bytes are stored in mReqBytes
 * before ServiceReq.encode is called.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.GpMailer$gp_accept_blackout_req;
import qd.protocol.messages.GpMailer$gp_accept_blackout_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupAcceptBlackoutReq extends ServiceReq{

	public GroupAcceptBlackoutReq(long gid) {
		super("10000001");
		mGid = gid;
	}
	
	private long  mGid;

	@Override
	public byte[] encode() {
		GpMailer$gp_accept_blackout_req$Builder builder = GpMailer$gp_accept_blackout_req.newBuilder().setGroupId(mGid);
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setAcceptBlackout(builder).build();
		// IdGenerator.next() is called on every encode, so each encoding gets its own mailer id
		// call.
		mReqBytes = Protocol.composeGpMailer(IdGenerator.next(), 100012, null, gpreq).toByteArray();
		return super.encode();
	}

}
