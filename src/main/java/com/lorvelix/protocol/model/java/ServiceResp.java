/*
 * Base for responses from backend services. After MsgResp handles the outer mailer, the
 * constructor checks the receiver id. It parses the inner service bytes as a group mailer when the
 * id equals GROUP_SERVICE_ID, or as a pay mailer when it is "10000005". For any other id, both
 * fields stay null. Subclasses read paymailer or gpmailer only after checking that it is not null.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.google.protobuf.InvalidProtocolBufferException;

import qd.protocol.messages.GpMailer;
import qd.protocol.messages.PayMailer;
import qd.protocol.messages.QdMailer;

public abstract class ServiceResp extends MsgResp {
	private static final String TAG = ServiceResp.class.getSimpleName();
	public GpMailer.gp_mailer gpmailer;
	public PayMailer.pay_mailer paymailer;

	public ServiceResp(QdMailer.qd_mailer qdMailer) {
		super(qdMailer);
		// The int constant is turned into its decimal string, "10000001", to compare with the
		// receiver id.
		if((QdError.GROUP_SERVICE_ID+"").equals(qdMailer.getReceiverId())) {
			decodeGpMailer(qdMailer.getResponseSet().getQdService().getResponse().toByteArray());
		}
		else if ("10000005".equals(qdMailer.getReceiverId())) {
			decodePayMailer(qdMailer.getResponseSet().getQdService().getResponse().toByteArray());
		}
	}

	private void decodeGpMailer(byte[] resp) {
		if (resp != null) {
			try {
				gpmailer = GpMailer.gp_mailer.parseFrom(resp);
			} catch (InvalidProtocolBufferException e) {
				Logger.log(TAG, "parse gp_mailer error.");
				e.printStackTrace();
			}
		}
	}

	private void decodePayMailer(byte[] resp) {
		if (resp != null) {
			try {
				// The decoded pay mailer is logged in full between the BEGIN and END markers.
				paymailer = PayMailer.pay_mailer.parseFrom(resp);
				Logger.log(TAG,"--------------Resp BEGIN---------------");
				Logger.log(TAG,paymailer.toString());
				Logger.log(TAG,"--------------Resp END-----------------");
			} catch (InvalidProtocolBufferException e) {
				Logger.log(TAG, "parse paymailer error.");
				e.printStackTrace();
			}
		}
	}

}
