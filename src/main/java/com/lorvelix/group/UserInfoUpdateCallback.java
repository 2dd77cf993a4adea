/*
 * Handles the answer to updating one field of the current user's profile, chosen by infoType.
 * Every response, whatever its ret, stores value for that field, refreshes the holder and passes
 * the response to the caller, so the caller must check ret itself. Transport errors pass through
 * unchanged, and timeouts give onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class UserInfoUpdateCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final int infoType;
	final String value;
	UserInfoUpdateCallback(UserManager mgr, long timeout, ResultCallback callback, int infoType, String value) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.infoType = infoType;
		this.value = value;
	}

	@Override
	public void onResp(Object result) {
		UpdateUserResp resp = new UpdateUserResp((qd_mailer) result);

		UserInfoDAO.updateInfo(CurrentUserHolder.getCurUser().jid, infoType, value);

		CurrentUserHolder.refreshCurUserInfo();
		if (callback != null) {
			callback.onResp(resp);
		}
	}

	@Override
	public void onError(Object error) {
		if (callback != null) {
			callback.onError(error);
		}
	}

	@Override
	public void onTimeout() {
		if (callback != null) {
			callback.onError(null);
		}
	}
}
