/*
 * Logs one line when a top update request is answered, and ignores the response content. Errors
 * and timeouts produce nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.utils.Logger;

class UpdateTopSuccessCallback extends TimedRequestCallback {
	final UserManager manager;
	UpdateTopSuccessCallback(UserManager mgr, long timeout) {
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
