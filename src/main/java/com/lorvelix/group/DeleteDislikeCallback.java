/*
 * Handles the answer to removing the users in jids from the dislike list. On ret 0 those jids are
 * deleted from the locally stored black users, and the caller gets onResp(null). A non-zero ret or
 * a transport error gives onError(null). A timeout gives the caller no answer at all.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.BlackUserInfoDAO;
import com.lorvelix.protocol.model.DeleteDislikeResp;

import java.util.List;

import qd.protocol.messages.qd_mailer;

class DeleteDislikeCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final List jids;
	DeleteDislikeCallback(UserManager mgr, long timeout, List jids, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.jids = jids;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		DeleteDislikeResp resp = new DeleteDislikeResp((qd_mailer) result);
		if (0 == resp.ret) {
			BlackUserInfoDAO.deleteBlackUsers(jids);
			if (callback != null) {
				callback.onResp(null);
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
