/*
 * Copies qd_result from the qd_update_user reply into ret. toString prints the tag and ret before
 * the envelope text from MsgResp.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class UpdateUserResp extends MsgResp {
	private static final String TAG = UpdateUserResp.class.getSimpleName();
	public Integer ret;
	public UpdateUserResp(qd_mailer resp) {
		super(resp);
		ret = resp.response_set.qd_update_user.qd_result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(TAG).append("[").append("ret:").append(ret)
				.append("]").append(super.toString());
		return builder.toString();
	}
	
}
