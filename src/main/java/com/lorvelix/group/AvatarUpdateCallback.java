package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;

/**
 * First step of an avatar change, once the picture is uploaded. It stores the local picture
 * (thumbnail) and the key the upload stored it under (its result) locally, then hands the key and
 * the same caller callback to manager.updateAvatar.
 */
class AvatarUpdateCallback implements ResultCallback {
	final UserManager manager;
	final String thumbnail;
	final ResultCallback callback;
	AvatarUpdateCallback(UserManager mgr, String thumbnail, ResultCallback callback) {
		this.manager = mgr;
		this.thumbnail = thumbnail;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		String avatarUrl = (String) result;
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
