package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;

/**
 * First step of an avatar change. It stores the thumbnail and URL locally, then hands the same
 * caller callback to manager.updateAvatar.
 */
class AvatarUpdateCallback implements ResultCallback {
	final UserManager manager;
	final String thumbnail;
	final String avatarUrl;
	final ResultCallback callback;
	AvatarUpdateCallback(UserManager mgr, String thumbnail, String avatar, ResultCallback callback) {
		this.manager = mgr;
		this.thumbnail = thumbnail;
		this.avatarUrl = avatar;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		UserInfoDAO.updateAvatar(CurrentUserHolder.getCurUser().jid, thumbnail, avatarUrl);
		// The caller's callback is told by this next step, not here.
		manager.updateAvatar(avatarUrl, thumbnail, callback);
	}

	@Override
	public void onError(Object error) {
		if (callback != null) {
			callback.onError(null);
		}
	}

	@Override
	public void onCancel() {

	}
}
