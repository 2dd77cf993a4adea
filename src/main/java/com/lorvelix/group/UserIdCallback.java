/*
 * Handles the answer to looking up user ids for jids. On ret 0 the key-value list is converted to
 * KeyValue[] and passed to the caller, and any other ret gives onError(null). After either branch
 * it issues manager.getUserIds again with the same jids and callback, so the same caller can be
 * answered more than once. Transport errors give onError(null), and timeouts do nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.entity.KeyValue;
import com.lorvelix.protocol.model.GetUserIdResp;

import java.util.List;

import qd.protocol.messages.qd_mailer;

class UserIdCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final List jids;

	UserIdCallback(UserManager mgr, long timeout, ResultCallback callback, List jids) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.jids = jids;
	}

	@Override
	public void onResp(Object result) {
		GetUserIdResp resp = new GetUserIdResp((qd_mailer) result);
		if (0 == resp.ret) {

			if (callback != null) {
				KeyValue[] items = KeyValue.convertQdKvArrayToKeyValueArray(resp.kvList);
				callback.onResp(items);
			}
		} else {
			if (callback != null) {
				callback.onError(null);
			}
		}

		//User Info
		manager.getUserIds(jids, callback);
	}

	@Override
	public void onError(Object error) {
		if (callback != null) {
			callback.onError(null);
		}
	}

	@Override
	public void onTimeout() {

	}
}
