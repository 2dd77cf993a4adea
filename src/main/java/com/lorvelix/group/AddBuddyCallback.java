/*
 * Handles the server's answer to a request that adds jid as a buddy. On ret 0 it makes sure one
 * local message of type 6 exists for jid. Only when none is stored does it create that message,
 * save it, remove jid's type 20 messages, notify the contact handler and reload the buddy list.
 * Any ret 0 answer then passes ret to the caller. A non-zero ret or a transport error gives
 * onError(null), and a timeout does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.message.AccountInfo;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.protocol.model.AddBuddyResp;

import qd.protocol.messages.qd_mailer;

class AddBuddyCallback extends TimedRequestCallback {
	final UserManager manager;
	final String jid;
	final ResultCallback callback;
	AddBuddyCallback(UserManager mgr, long timeout, String jid, final ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.jid = jid;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		AddBuddyResp resp = new AddBuddyResp((qd_mailer) result);
		if (0 == resp.ret) {
			// This lookup stops a repeated answer from storing and announcing a second type 6
			// message for the same jid.
			QdOneMsg qdOneMsg = QdOneMsgDAO.queryByMsg(jid, 6, 0);
			if (qdOneMsg == null){
				long time = System.currentTimeMillis() / 1000;
				qdOneMsg = ExtraUtil.createOneMsg(6,
						AccountInfo.getInstance().getJid(), "", true,
						jid, 1, time, null);
				QdOneMsgDAO.save(qdOneMsg);
				QdOneMsgDAO.deleteMsg(jid, 20);
				ProtocolHandlers.getInstance().contactHandler.sendNotify(qdOneMsg);
				UserManager.getInstance().loadBuddyList();
			}
			if (callback != null) {
				callback.onResp(resp.ret);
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
