/*
 * Handles the server reply to a remove-member request. On ret 0 it records a type 1007 group
 * message, with stat 1, whose JSON names the current user as inviter and the one removed member.
 * It saves the message, reports null success to the listener and then notifies the friend handler.
 * Any other ret, transport error or timeout calls onError(null), so the listener cannot tell these
 * failures apart.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.GroupDelMemberResp;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;

class GroupDelMemberCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final ResultCallback listener;
    final String memberJid;
    final String memberNickname;
    final long groupId;

    GroupDelMemberCallback(GroupEngine engine, long timeOut, ResultCallback listener, String memberJid, String memberNickname, long groupId) {
        super(timeOut);
        this.owner = engine;
        this.listener = listener;
        this.memberJid = memberJid;
        this.memberNickname = memberNickname;
        this.groupId = groupId;
    }

    @Override
    public void onResp(Object result) {

        qd_mailer mailer = (qd_mailer) result;
        GroupDelMemberResp resp = new GroupDelMemberResp(mailer);
        if (0 == resp.ret) {
            JSONObject parent = new JSONObject();
            try {
                JSONObject inviter = new JSONObject();
                inviter.put("jid", CurrentUserHolder.getCurUser().jid);
                inviter.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
                parent.putOpt("inviter", inviter);

                // The single member is wrapped in an array so the body has the same members shape
                // as the add-member message.
                JSONArray members = new JSONArray();
                JSONObject memberObj = new JSONObject();
                memberObj.put("jid", memberJid);
                memberObj.put("nickname",memberNickname);
                members.put(memberObj);

                parent.putOpt("members", members);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            QdGroupMsg groupMsg = owner.buildGroupMsg(1007,
                    !(parent instanceof JSONObject) ? parent.toString()
                    : NBSJSONObjectInstrumentation.toString(parent), null, groupId);
            groupMsg.stat = 1;
            groupMsg.rowid = QdGroupMsgDAO.save(groupMsg).rowid;
            // The listener hears of success before the friend handler is notified.
            if (null != listener) {
                listener.onResp(null);
            }
            ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
        } else {
            if (null != listener) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onError(Object o) {

        if (null != listener) {
            listener.onError(null);
        }
    }

    @Override
    public void onTimeout() {
        if (null != listener) {
            listener.onError(null);
        }
    }
}
