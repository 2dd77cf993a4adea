/*
 * Handles the answer to fetching blocked contacts. On ret 0 it replaces the whole local block
 * list. It deletes every stored entry, saves the raw_cellphone of each returned contact, and
 * passes the response's contact list to the caller. A non-zero ret or a transport error gives
 * onError(null), and a timeout does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.db.dao.BlockContactsDAO;
import com.lorvelix.protocol.model.GetContactDelinksResp;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_mailer;

class ContactDelinksCallback extends TimedRequestCallback {
	final UserManager manager;
	final ResultCallback callback;
	ContactDelinksCallback(UserManager mgr, long timeout, ResultCallback callback) {
		super(timeout);
		this.manager = mgr;
		this.callback = callback;
	}

	@Override
	public void onResp(Object result) {
		GetContactDelinksResp resp = new GetContactDelinksResp((qd_mailer) result);
		if (0 == resp.ret) {
			//刷新
			BlockContactsDAO.delAll();
			List<String> cellphones = new ArrayList<String>();
			// When the contact list is null, an empty list is saved, so the local block list ends
			// up empty and the caller receives null.
			if(resp.contacts!=null) {
				for (int i=0; i<resp.contacts.size(); ++i) {
					cellphones.add(resp.contacts.get(i).raw_cellphone);
				}
			}
			BlockContactsDAO.save(cellphones);
			if (callback != null) {
				callback.onResp(resp.contacts);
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
