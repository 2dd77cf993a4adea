/*
 * Base for requests routed to a backend service. A subclass fills mReqBytes with an already
 * serialized inner mailer. encode() wraps those bytes in qd_service_req under message type 100019,
 * then RC4-encrypts and length-prefixes them as the other requests do.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;
import com.google.protobuf.ByteString;

import qd.protocol.messages.QdMailer;

public abstract class ServiceReq extends MsgReq {
	private static final String TAG = ServiceReq.class.getSimpleName();
	/**
	 * This must be set by the subclass before encode(); if it is null, ByteString.copyFrom throws
	 * a NullPointerException.
	 */
	protected byte[] mReqBytes;

	public ServiceReq(String receiverid) {
		// The sender fields are null, and the receiver id picks the target service; "service" is
		// the receiver type.
		super(100019, null, null, receiverid, "service");
	}

	@Override
	public byte[] encode() {
		QdMailer.qd_service_req.Builder servicereq = QdMailer.qd_service_req.newBuilder().setRequest(ByteString.copyFrom(mReqBytes));
		QdMailer.qd_request qdRequest = QdMailer.qd_request.newBuilder().setQdService(servicereq).build();

		QdMailer.qd_mailer qd = encodeReq(TAG, qdRequest);

		return addLen(ByteCipher.encrypt(qd.toByteArray(), RC4Key
				.getInstance().curKey));
	}

	@Override
	protected QdMailer.qd_mailer encodeReq(String TAG, QdMailer.qd_request req) {
		QdMailer.qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		// This constructor passes 100019 as the message type, so service request mailers are
		// normally not dumped.
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}
