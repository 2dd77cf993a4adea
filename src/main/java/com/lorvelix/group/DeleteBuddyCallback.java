/*
 * Handles the answer to removing the buddies in jids. On ret 0, each jid is demoted to a stranger
 * in the user cache, marked as not a buddy in storage, and has its type 6 messages deleted. The
 * caller then gets onResp(null) and the file handler is notified. A non-zero ret, a transport
 * error or a timeout gives onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.DeleteBuddyResp;

import java.util.List;

import qd.protocol.messages.qd_mailer;

class DeleteBuddyCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final List jids;
	DeleteBuddyCallback(UserManager mgr, long timeout, ResultCallback callback, List jids) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.jids = jids;
	}

	@Override
	public void onResp(Object result) {
		DeleteBuddyResp resp = new DeleteBuddyResp((qd_mailer) result);
		if (0 == resp.ret) {
			// Every element must be a String, because each one is cast. An empty list goes
			// straight to the callback and the notify.
			for (int i=0; i<jids.size(); ++i) {
				UserInfoCache.getInstance().demoteToStranger((String) jids.get(i));
				UserInfoDAO.updateIsBuddy((String) jids.get(i), false);
                QdOneMsgDAO.deleteMsg((String) jids.get(i), 6);
			}
			if (callback != null) {
				callback.onResp(null);
			}
			// 刷新数据
			ProtocolHandlers.getInstance().fileHandler.sendNotify();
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
		if (callback != null) {
			callback.onError(null);
		}
	}
}
