/*
 * Renames a pin group by id. encode() puts the name and id in qd_update_pin_req, composes a mailer
 * under message type 100011, RC4-encrypts it with the current key and length-prefixes it.
 * encodeReq dumps the composed mailer before it is returned.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class UpdatePinReq extends MsgReq {
	private static final String TAG = UpdatePinReq.class.getSimpleName();
	private String mPinName;
	private int mPinId;

	public UpdatePinReq(int pinid,String pinname) {
		super(100011, null, null, null, null);
		mPinName = pinname;
		mPinId = pinid;
	}

	@Override
	public byte[] encode() {
		// mPinName must be non-null, because the generated protobuf string setter rejects null.
		QdMailer.qd_update_pin_req.Builder qdbuilder = QdMailer.qd_update_pin_req.newBuilder().setPinName(mPinName).setPinId(mPinId);


		QdMailer.qd_request qdRequest = QdMailer.qd_request.newBuilder()
				.setQdUpdatePin(qdbuilder)
				.build();

		QdMailer.qd_mailer qd = encodeReq(TAG, qdRequest);

		byte[] send = qd.toByteArray();
		// The cipher key is read from the RC4Key singleton at encode time, so the key current when
		// encode() runs is the one used.
		byte[] buf = ByteCipher.encrypt(send, RC4Key.getInstance().curKey);
		return addLen(buf);
	}

	@Override
	protected QdMailer.qd_mailer encodeReq(String TAG, QdMailer.qd_request req) {
		QdMailer.qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}
