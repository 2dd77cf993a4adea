/*
 * Relays the answer to a relatedness query. On ret 0 the caller gets the full response, and
 * nothing is stored locally. A non-zero ret, a transport error or a timeout each ends in
 * onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GetUserRelatednessResp;

import qd.protocol.messages.qd_mailer;

class UserRelatednessCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	UserRelatednessCallback(UserManager mgr, long timeout, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		GetUserRelatednessResp resp = new GetUserRelatednessResp((qd_mailer) result);
		if (0 == resp.ret) {
			if (callback != null) {
				callback.onResp(resp);
			}
		} else {
			if (callback != null) {
				callback.onError(null);
			}
		}
	}

	@Override
	public void onError(Object error) {
		if (callback != null) {
			callback.onError(null);
		}
	}

	@Override
	public void onTimeout() {
		if (callback != null) {
			callback.onError(null);
		}
	}
}
