/*
 * Sends a service call. A subclass fills mReqBytes with its own encoded mailer, and encode wraps
 * those bytes in qd_service and composes the qd_mailer. It then encrypts the mailer with
 * CipherUtil under RC4Key's current key and prefixes the length through addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import okio.ByteString;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;
import qd.protocol.messages.qd_service_req;

/**
 * A request to a service ("10000001" groups, "10000005" pay): its own gp/pay mailer bytes
 * (mReqBytes) travel inside qd_service.
 */
public abstract class ServiceReq extends MsgReq {
	private static final String TAG = ServiceReq.class.getSimpleName();
	protected byte[] mReqBytes;

	public ServiceReq(String receiverid) {
		// Every service request has type 100019, no sender, and receiver type "service".
		super(100019, null, null, receiverid, "service");
	}

	@Override
	public byte[] encode() {
		qd_service_req servicereq = new qd_service_req.Builder().request(ByteString.of(mReqBytes)).build();
		qd_request qdRequest = new qd_request.Builder().qd_service(servicereq).build();

		qd_mailer qd = encodeReq(TAG, qdRequest);

		return addLen(CipherUtil.encrypt(qd_mailer.ADAPTER.encode(qd), RC4Key
				.getInstance().curKey));
	}

	/**
	 * The type is always 100019 here, so the dump branch never runs and service requests are not
	 * logged by this method.
	 */
	protected qd_mailer encodeReq(String TAG, qd_request req) {
		qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}
