/*
 * Reads the result code of an update-user response from the mailer's response set into ret when
 * constructed, and toString prints it ahead of the base class description.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class UpdateUserResp extends MsgResp {
	private static final String TAG = UpdateUserResp.class.getSimpleName();
	public int ret;
	public UpdateUserResp(QdMailer$qd_mailer resp) {
		super(resp);
		ret = resp.getResponseSet().getQdUpdateUser().getQdResult();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(TAG).append("[").append("ret:").append(ret)
				.append("]").append(super.toString());
		return builder.toString();
	}
	
}
