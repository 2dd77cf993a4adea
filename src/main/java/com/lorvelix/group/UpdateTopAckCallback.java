/*
 * Logs a line whenever a top update request gets an answer, without reading the response. Errors
 * and timeouts are ignored silently.
 */
package com.lorvelix.group;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.utils.Logger;

class UpdateTopAckCallback extends TimedRequestCallback {
	final UserManager manager;
	UpdateTopAckCallback(UserManager mgr, long timeout) {
		super(timeout);
		this.manager = mgr;
	}

	@Override
	public void onResp(Object result) {
		Logger.log(UserManager.TAG, "update top is succ");
	}

	@Override
	public void onError(Object error) {
	}

	@Override
	public void onTimeout() {

	}
}
