/*
 * Handles the server answer to renaming a group. When ret is 0, it writes the new name to the
 * group-info and mailbox tables and saves a local message of type 1012 carrying the name and the
 * current user. It then tells the caller and sends a notify with that message. A timeout, an error
 * or a nonzero ret reports onError with null and changes nothing locally.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.GroupUpdateResp;

import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;

class GroupNameCallback extends TimedRequestCallback {

    final GroupEngine owner;
    final ResultCallback listener;
    final long gid;
    final String groupName;

    GroupNameCallback(GroupEngine owner, long timeout, ResultCallback listener, long gid, String groupName) {
        super(timeout);
        this.owner = owner;
        this.listener = listener;
        this.gid = gid;
        this.groupName = groupName;
    }

    @Override
    public void onTimeout() {
        if (listener != null)
            listener.onError(null);
    }

    @Override
    public void onResp(Object arg) {
        GroupUpdateResp resp = new GroupUpdateResp((qd_mailer) arg);
        if (resp.ret == 0) {
            // Local tables change only after the server accepts, so a rejected rename leaves the
            // old name in place.
            GroupInfoDAO.updateGname(gid, groupName);
            MailBoxDAO.updateGname(gid, groupName);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("group_name", groupName);
                jsonObject.put("jid", CurrentUserHolder.getCurUser().jid);
                jsonObject.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            QdGroupMsg msg = owner.buildGroupMsg(1012, jsonObject.toString(), null, gid);
            msg.stat = 1;
            msg.rowid = QdGroupMsgDAO.save(msg).rowid;

            if (listener != null) {
                // The caller hears of success before the notify goes out.
                listener.onResp(null);
            }
            ProtocolHandlers.getInstance().groupHandler.sendNotify(msg);
        } else {
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onError(Object arg) {
        if (listener != null) {
            listener.onError(null);
        }
    }
}
