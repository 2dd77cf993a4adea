/*
 * Handles the answer to approving jid as a buddy. On ret 0 it creates a type 7 message from the
 * current account to jid whose text includes nickname, and saves it. It then saves or updates
 * jid's mailbox entry with that text, the time and the new row id, and deletes jid's type 6
 * messages. Finally it notifies the contact handler, reloads the buddy list and answers the
 * caller. Any non-zero ret is handed to onError as its value, while transport errors and timeouts
 * give onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.message.AccountInfo;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.ApproveBuddyResp;

import qd.protocol.messages.qd_mailer;

class ApproveBuddyCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	final String nickname;
	final String jid;

	ApproveBuddyCallback(UserManager mgr, long timeout, ResultCallback callback, String nickname, String jid) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
		this.nickname = nickname;
		this.jid = jid;
	}

	@Override
	public void onResp(Object result) {
		ApproveBuddyResp resp = new ApproveBuddyResp((qd_mailer) result);
		if (0 == resp.ret) {
			StringBuilder msgtext = new StringBuilder();
			msgtext.append("我把").append(nickname).append("加为好友了/EM001");
			String text = msgtext.toString();
			//给该好友发消息，你们已经成为好友
			long time = System.currentTimeMillis() / 1000;
			QdOneMsg qdOneMsg = ExtraUtil.createOneMsg(7, AccountInfo.getInstance()
							.getJid(), text, true, jid, 4, time,
					null);
			// The row id returned by the save ties the mailbox entry built next to this exact
			// message.
			long msgId = QdOneMsgDAO.save(qdOneMsg).rowid;
			// 更新信箱
			MailBox mailBox = ExtraUtil.createMailBox(jid, 0,
					null, time, text, msgId, 7, CurrentUserHolder.getCurUser().jid,
					CurrentUserHolder.getCurUserInfo().nickname, 4, qdOneMsg.msg_uuid);
			mailBox.name = nickname;
			MailBoxDAO.saveOrUpdate(mailBox, 0);
			// Type 6 messages for jid are removed only after the new type 7 message and the
			// mailbox entry are stored.
			QdOneMsgDAO.deleteMsg(jid, 6);
			ProtocolHandlers.getInstance().contactHandler.sendNotify(qdOneMsg);

			UserManager.getInstance().loadBuddyList();
			// 成功处理
			if (callback != null) {
				callback.onResp(null);
			}
			}else if(3 == resp.ret){
				if(callback != null)
				callback.onError(resp.ret);

		} else {
		if (callback != null) {
			callback.onError(resp.ret);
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
