/*
 * Applies the server's answer to a birthday change for the current user. On ret 0 it copies
 * birthday into the current UserInfo, saves it, refreshes the holder and passes the whole response
 * to the caller. A non-zero ret reaches onError as its value. A transport error is passed through
 * unchanged, and a timeout reports -1.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.UpdateUserResp;

import qd.protocol.messages.qd_mailer;

class BirthdayUpdateCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final String birthday;
	BirthdayUpdateCallback(UserManager mgr, long timeout, ResultCallback callback, String birthday) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.birthday = birthday;
	}

	@Override
	public void onResp(Object result) {
		UpdateUserResp resp = new UpdateUserResp((qd_mailer) result);
		if (0 == resp.ret) {
			UserInfo userInfo = CurrentUserHolder.getCurUserInfo();
			// The holder's UserInfo object is edited in place, so the save below writes every
			// other field as the holder already has it.
			userInfo.birthday = this.birthday;
			UserInfoDAO.saveOrUpdate(userInfo);
			CurrentUserHolder.refreshCurUserInfo();
			if (callback != null) {
				callback.onResp(resp);
			}
		} else {
			if (callback != null) {
				callback.onError(resp.ret);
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
		if (callback != null) {
			// -1 is the code this callback uses to report a timeout to the caller.
			callback.onError(-1);
		}
	}
}
