/*
 * Receives the HTTP result of changing the current user's avatar. On success it writes avatarUrl
 * into the current user's stored record and refreshes the cached current user info. It then
 * answers the caller with onResp(null). On failure it answers with onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.UserPropertyResult;
import com.lorvelix.utils.Logger;

class AvatarNetCallback implements NetCallback {
	final UserManager manager;
	final String jid, avatarUrl;
	final ResultCallback callback;

	AvatarNetCallback(UserManager mgr, String jid, String avatarUrl, ResultCallback callback) {
		this.manager = mgr;
		this.jid = jid;
		this.avatarUrl = avatarUrl;
		this.callback = callback;
	}

	@Override
	public void onFailed(Object error) {
		// The error object must be a String or null, because any other type makes this cast throw
		// ClassCastException.
		onAvatarFailed((String) error);
	}

	@Override
	public void onSuccess(Object result) {
		UserPropertyResult userPropertyResult = (UserPropertyResult) result;
		updateLocalAvatar(userPropertyResult);
	}

	public void updateLocalAvatar(UserPropertyResult result) {
		Logger.log(UserManager.TAG, "update local avatar:" + jid + ", avatar: " + avatarUrl + " succ.");
		// The row is keyed by the current user's jid from CurrentUserHolder, not by the jid field,
		// which appears only in the log line above. The thumbnail argument is null here.
		UserInfoDAO.updateAvatar(CurrentUserHolder.getCurUser().jid, null, avatarUrl);

		CurrentUserHolder.refreshCurUserInfo();
		if (callback != null) {
			callback.onResp(null);
		}
	}

	public void onAvatarFailed(String error) {
		if (callback != null) {
			callback.onError(null);
		}
	}
}
