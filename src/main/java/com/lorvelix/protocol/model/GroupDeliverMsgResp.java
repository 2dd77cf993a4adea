/*
 * Reads the deliver-message result from the inherited gpmailer: the result code and the timestamp,
 * unboxed through ProtocolNumbers.unbox. When gpmailer is null, both fields stay null.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;

import qd.protocol.messages.gp_deliver_message_res;
import qd.protocol.messages.qd_mailer;

public class GroupDeliverMsgResp extends ServiceResp {

	public Integer ret;
	public Integer timestamp;

	public GroupDeliverMsgResp(qd_mailer mailer) {
		super(mailer);
		if (gpmailer != null) {
			gp_deliver_message_res msgRes = gpmailer.response.deliver_message;
			ret = msgRes.result;
			timestamp = ProtocolNumbers.unbox(msgRes.timestamp);
		}
	}

}
