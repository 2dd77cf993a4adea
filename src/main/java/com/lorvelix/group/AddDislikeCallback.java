/*
 * Handles the answer to adding the users in jids to the dislike list. On ret 0 it refreshes the
 * dislike list through manager.getDislikes with no callback. It then removes those jids from the
 * stored buddies and answers the caller with onResp(null). A non-zero ret or a transport error
 * gives onError(null), and a timeout does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.protocol.model.AddDislikeResp;

import java.util.List;

import qd.protocol.messages.qd_mailer;

class AddDislikeCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final List jids;
	AddDislikeCallback(UserManager mgr, long timeout, List jids, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.jids = jids;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		AddDislikeResp resp = new AddDislikeResp((qd_mailer) result);
		if (0 == resp.ret) {
			manager.getDislikes((ResultCallback) null);
			UserInfoDAO.deleteBuddys(jids);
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
