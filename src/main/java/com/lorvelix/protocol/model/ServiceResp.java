/*
 * Unpacks a service reply. After MsgResp copies the envelope, receiver_id picks which inner mailer
 * to decode from qd_service.response: gpmailer for the group service id, or paymailer for
 * "10000005". For any other receiver, both stay null.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.utils.Logger;

import java.io.IOException;

import qd.protocol.messages.gp_mailer;
import qd.protocol.messages.pay_mailer;
import qd.protocol.messages.qd_mailer;

public abstract class ServiceResp extends MsgResp {
	private static final String TAG = ServiceResp.class.getSimpleName();
	public gp_mailer gpmailer;
	public pay_mailer paymailer;

	public ServiceResp(qd_mailer qdMailer) {
		super(qdMailer);
		if((QdError.GROUP_SERVICE_ID+"").equals(qdMailer.receiver_id)) {
			// Expects response_set.qd_service to be present for these receivers.
			decodeGpMailer(qdMailer.response_set.qd_service.response.toByteArray());
		}
		else if ("10000005".equals(qdMailer.receiver_id)) {
			decodePayMailer(qdMailer.response_set.qd_service.response.toByteArray());
		}
	}

	private void decodeGpMailer(byte[] resp) {
		if (resp != null) {
			// A decode failure is logged and leaves gpmailer null, which subclasses must allow
			// for.
			try {
				gpmailer = gp_mailer.ADAPTER.decode(resp);
			} catch (IOException e) {
				Logger.log(TAG, "parse gp_mailer error.");
				e.printStackTrace();
			}
		}
	}

	private void decodePayMailer(byte[] resp) {
		if (resp != null) {
			try {
				paymailer = pay_mailer.ADAPTER.decode(resp);
				Logger.log(TAG,"--------------Resp BEGIN---------------");
				Logger.log(TAG,paymailer.toString());
				Logger.log(TAG,"--------------Resp END-----------------");
			} catch (IOException e) {
				Logger.log(TAG, "parse paymailer error.");
				e.printStackTrace();
			}
		}
	}

}
