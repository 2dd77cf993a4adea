/*
 * Handles the answer to fetching one user's profile. On ret 0 the response is converted to
 * UserInfo and saved. The current user's holder is refreshed when the profile belongs to the
 * logged-in user. The row is then re-read from storage so that the user cache, the caller and the
 * group member cache all receive the stored version. A non-zero ret gives onError(null), a
 * transport error is passed through, and a timeout does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.GetUserResp;

import qd.protocol.messages.qd_mailer;

class UserCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	UserCallback(UserManager mgr, long timeout, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		GetUserResp resp = new GetUserResp((qd_mailer) result);
		if (0 == resp.ret) {
			UserInfo userInfo = UserInfo.convert(resp);
			UserInfoDAO.saveOrUpdate(userInfo, false);
			if (userInfo.jid.equals(CurrentUserHolder.getCurUser().jid)) {
				CurrentUserHolder.refreshCurUserInfo();
			}
			UserInfo bean = UserInfoDAO.queryUserInfoByJid(userInfo.jid);
			UserInfoCache.getInstance().putUserInfo(bean);
			if (callback != null) {
				// The caller is answered before the group member cache is updated, so code run
				// inside onResp still sees the old group member data.
				callback.onResp(bean);
			}
			// 更新本地缓存的群成员
			GroupInfoCache.getInstance().updateSelfMember(bean);
		} else {
			if (callback != null) {
				callback.onError(null);
			}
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

	}
}
