/*
 * Encodes a message delivery to a group carrying a type and a body. A group state and an extra
 * string are added only when they are present. The full mailer is logged, and then its bytes are
 * stored for ServiceReq.encode.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.google.protobuf.ByteString;

import qd.protocol.messages.GpMailer$gp_deliver_message_req;
import qd.protocol.messages.GpMailer$gp_deliver_message_req$Builder;
import qd.protocol.messages.GpMailer$gp_mailer;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupDeliverMsgReq extends ServiceReq {

	public GroupDeliverMsgReq(long gid, int type, byte[] body, int state, String extra) {
		super("10000001");
		mGid = gid;
		mType = type;
		// The body is copied into a ByteString here, so later changes to the caller's array do not
		// reach the request; a null body throws at this point.
		mBody = ByteString.copyFrom(body);
		mGroupState = state;
		// A null extra leaves mExtra null, and encode then omits the extra field.
		if (extra != null) {
			mExtra = ByteString.copyFromUtf8(extra);
		}
	}
	
	private long mGid;
	private int mType;
	private ByteString mBody;
	private ByteString mExtra;
	/**
	 * Because the constructor always assigns this, a caller passes a negative state to leave the
	 * state out. Encode sends it only when it is 0 or more, for example 0 is sent and -1 is not.
	 */
	private int mGroupState = -1;

	@Override
	public byte[] encode() {
		GpMailer$gp_deliver_message_req$Builder builder = GpMailer$gp_deliver_message_req.newBuilder()
					.setGroupId(mGid).setMessageType(mType).setMessageBody(mBody);
		if (mGroupState >= 0) {
			builder.setGroupState(mGroupState);
		}
		if (mExtra != null) {
			builder.setMessageExtra(mExtra);
		}
		GpMailer$gp_request gpreq = GpMailer$gp_request.newBuilder().setDeliverMessage(builder).build();
		GpMailer$gp_mailer mailer = Protocol.composeGpMailer(IdGenerator.next(), 100010, null, gpreq);
		// The whole mailer, message body included, is written to the log on every encode.
		Logger.print("GroupDeliverMsgReq", mailer.toString());
		mReqBytes = mailer.toByteArray();
		return super.encode();
	}

}
