/*
 * Handles the server reply to an add-member request made through GroupEngine. On ret 0 it builds
 * JSON naming the current user as inviter and the added members, stores it as a type 1006 group
 * message with stat 1, and asks the engine to refresh the group. It then hands the member array to
 * the listener and either sends a privacy notice for rejected jids or notifies the friend handler.
 * On ret 11 it sends the notice when jids are listed and reports the code; other codes report the
 * code, errors report -1 and timeouts report null.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.model.GroupAddMemberResp;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qd.protocol.messages.qd_mailer;

class GroupAddMemberCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final ResultCallback listener;
    /**
     * The same array is embedded in the stored message and returned unchanged to the listener on
     * success.
     */
    final JSONArray memberArray;
    final long groupId;

    GroupAddMemberCallback(GroupEngine engine, long timeOut, ResultCallback listener, JSONArray memberArray, long groupId) {
        super(timeOut);
        this.owner = engine;
        this.listener = listener;
        this.memberArray = memberArray;
        this.groupId = groupId;
    }

    @Override
    public void onResp(Object result) {
        qd_mailer mailer = (qd_mailer) result;
        GroupAddMemberResp resp = new GroupAddMemberResp(mailer);
        if (0 == resp.ret) {
            JSONObject parent = new JSONObject();
            // A JSONException is only printed, and the message is still built from whatever fields
            // were added before it.
            try {
                JSONObject inviter = new JSONObject();
                inviter.put("jid", CurrentUserHolder.getCurUser().jid);
                inviter.put("nickname", CurrentUserHolder.getCurUserInfo().nickname);
                parent.putOpt("inviter", inviter);
                parent.putOpt("members", memberArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // parent is always a JSONObject here, so the instrumented toString produces the
            // message body.
            QdGroupMsg groupMsg = owner.buildGroupMsg(1006,
                    !(parent instanceof JSONObject) ? parent.toString()
                    : NBSJSONObjectInstrumentation.toString(parent), null, groupId);
            groupMsg.stat = 1;
            // The rowid from the saved copy is written back so the later notify carries the stored
            // message id.
            groupMsg.rowid = QdGroupMsgDAO.save(groupMsg).rowid;
            owner.getGroup(groupId, null);//更新本地群组信息
            if (null != listener) {
                listener.onResp(memberArray);
            }

            // The notice and the friend-handler notify exclude each other: if any jid was
            // rejected, no notify is sent for the stored message.
            if(resp.illegal_jid != null && resp.illegal_jid.size() > 0){
                owner.sendPrivacyNotice(groupId, resp.illegal_jid);
            } else {
                ProtocolHandlers.getInstance().friendHandler.sendNotify(groupMsg);
            }
        } else if(11 == resp.ret){
            if(resp.illegal_jid != null){
                owner.sendPrivacyNotice(groupId, resp.illegal_jid);
            }
            if (null != listener) {
                listener.onError(resp.ret);
            }
        } else {
            if (null != listener) {
                listener.onError(resp.ret);
            }
        }
    }

    @Override
    public void onError(Object o) {

        if (null != listener) {
            listener.onError(-1);
        }
    }

    @Override
    public void onTimeout() {

        if (null != listener) {
            listener.onError(null);
        }
    }
}
