/*
 * Base for replies. The mailer constructor copies the envelope from a decoded qd_mailer,
 * converting mailer_type and mailer_serial with ProtocolNumbers, and toString renders it.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;

import qd.protocol.messages.qd_mailer;

public abstract class MsgResp extends MsgPacket {

    public MsgResp(boolean isPing) {
        super(isPing);
    }
	public MsgResp(qd_mailer mailer) {
		super(ProtocolNumbers.toInt(mailer.mailer_type), ProtocolNumbers.toLong(mailer.mailer_serial),
				mailer.sender_id, mailer.sender_type,
				mailer.receiver_id, mailer.receiver_type,
				mailer.service_id);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(" $ MsgResp [");
		// A ping shows only its flag, since its envelope fields are unset.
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
		// Replies are only decoded, so encode yields null.
		return null;
	}

}
