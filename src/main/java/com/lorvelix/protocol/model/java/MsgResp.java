/*
 * Base for decoded responses. The mailer constructor copies type, serial, sender, receiver and
 * service id from the received mailer into MsgPacket's fields. toString summarizes serial, type
 * and sender, or just the ping flag for pings.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public abstract class MsgResp extends MsgPacket {

    public MsgResp(boolean isPing) {
        super(isPing);
    }
	public MsgResp(QdMailer$qd_mailer mailer) {
		super(mailer.getMailerType(), mailer.getMailerSerial(),
				mailer.getSenderId(), mailer.getSenderType(),
				mailer.getReceiverId(), mailer.getReceiverType(),
				mailer.getServiceId());
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(" $ MsgResp [");
		if (!isPing)
			s.append(",serial:").append(serialId)
					.append(",msgtype:").append(msgType).append(",senderId:")
					.append(senderId).append(",senderType:").append(senderType);
		else {
			s.append(" isPing:").append(isPing);
		}
		s.append(" ]");
		return s.toString();
	}

	@Override
	public byte[] encode() {
		// Responses produce no bytes: encode always returns null.
		return null;
	}

}
