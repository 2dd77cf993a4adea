/*
 * Completes group creation once the new group has been fetched. It updates the display nick and
 * saves a local group message of type 1006 naming the inviter and the members. It sends a privacy
 * notice for any jids listed as illegal in the response, and then reports the new gid. A failed
 * fetch reports onError with null, and a cancel does nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.GroupCreateResp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupCreateListener implements ResultCallback {
    final GroupCreateCallback parent;
    final GroupCreateResp resp;

    GroupCreateListener(GroupCreateCallback parent, GroupCreateResp resp) {
        this.parent = parent;
        this.resp = resp;
    }

    @Override
    public void onResp(Object arg) {
        // The body looks like
        // {"inviter":{"jid":…,"nickname":…},"members":[{"jid":…,"nickname":…},…]}. A JSONException
        // is only logged, and the message is still saved with whatever had been built.
        JSONObject jsonObject = new JSONObject();
        try {
            //inviter
            JSONObject jsInviter = new JSONObject();
            jsInviter.put("jid", CurrentUserHolder.getCurUser().jid);
            jsInviter.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
            jsonObject.putOpt("inviter", jsInviter);

            //members
            JSONArray jsMembers = new JSONArray();
            for (int i = 0, size = parent.users.size(); i < size; i++) {
                // Each entry must be a UserInfo, as handed to GroupCreateCallback.
                UserInfo userInfo = (UserInfo) parent.users.get(i);
                JSONObject jsMember = new JSONObject();
                jsMember.put("jid", userInfo.jid);
                jsMember.put("nickname", userInfo.nickname);
                jsMembers.put(jsMember);
            }
            jsonObject.putOpt("members", jsMembers);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parent.owner.updateDisplayNick(resp.gid, true);
        QdGroupMsg groupMsg = parent.owner.buildGroupMsg(1006, jsonObject.toString(), null, resp.gid);
        groupMsg.stat = 1;
        // The rowid is read from the object that save returns, so groupMsg carries its database id
        // afterwards.
        groupMsg.rowid = QdGroupMsgDAO.save(groupMsg).rowid;
        if (resp.illegal_jid != null && resp.illegal_jid.size() > 0) {
            parent.owner.sendPrivacyNotice(resp.gid, resp.illegal_jid);
        }
        if (parent.listener != null) {
            parent.listener.onResp(resp.gid);
        }
    }

    @Override
    public void onError(Object arg) {
        if (parent.listener != null) {
            parent.listener.onError(null);
        }
    }

    @Override
    public void onCancel() {
    }
}
