/*
 * Handles the answer to fetching the dislike list. The returned users are stored locally. On ret 0
 * they are also converted to BlackUserInfo form and handed to the caller. A non-zero ret or a
 * transport error gives onError(null), and a timeout does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.BlackUserInfoDAO;
import com.lorvelix.protocol.model.GetDislikesResp;

import qd.protocol.messages.qd_mailer;

class DislikesCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	DislikesCallback(UserManager mgr, long timeout, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		GetDislikesResp resp = new GetDislikesResp((qd_mailer) result);
		// Storing happens before the ret check, so it runs for every response, whatever its ret.
		BlackUserInfoDAO.saveOrUpdateQdBlackUserInfoArray(resp.users);
		if (0 == resp.ret) {
			if (callback != null) {
				callback.onResp(BlackUserInfoDAO.convertQdBlackUserInfoArrayToBlackUserInfoArray(resp.users));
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

	}
}
