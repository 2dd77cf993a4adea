/*
 * Handles the answer to renaming buddy jid to alias. On ret 0 the alias is written to three
 * places: the stored user row, the cached UserInfo bean for jid, and the name of jid's type 0
 * mailbox entry. The caller then gets onResp(null). A non-zero ret, a transport error or a timeout
 * gives onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.UpdateBuddyResp;

import qd.protocol.messages.qd_mailer;

class BuddyAliasUpdateCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final String jid, alias;
	BuddyAliasUpdateCallback(UserManager mgr, long timeout, ResultCallback callback, String jid, String alias) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.jid = jid;
		this.alias = alias;
	}

	@Override
	public void onResp(Object result) {
		UpdateBuddyResp resp = new UpdateBuddyResp((qd_mailer) result);
		if (0 == resp.ret) {
			UserInfoDAO.updateAlias(jid, alias);
			UserInfo bean = UserInfoCache.getInstance().getUserInfo(jid, true);
			// Changing the cached bean in place keeps the cache in step with the stored row
			// updated just above.
			bean.alias = alias;

			MailBoxDAO.updateName(jid, 0, alias);

			if(callback!=null)
				callback.onResp(null);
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
