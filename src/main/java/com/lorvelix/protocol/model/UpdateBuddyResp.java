/*
 * Copies qd_result from the qd_update_buddy reply into ret after MsgResp reads the envelope.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class UpdateBuddyResp extends MsgResp {

	public Integer ret;
	public UpdateBuddyResp(qd_mailer mailer) {
		super(mailer);
		ret = mailer.response_set.qd_update_buddy.qd_result;
	}

}
