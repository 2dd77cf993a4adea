/*
 * Handles the reply to a single-group fetch. On ret 0 it converts the server group, saves it to
 * the database, updates the cache, notifies the report handler with the requested id and hands the
 * info to the listener. A non-zero ret or a transport error calls onError(null). A timeout does
 * nothing, so the listener gets no callback in that case.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.protocol.model.GroupGetResp;

import qd.protocol.messages.qd_mailer;

class GroupGetCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final long groupId;
    final ResultCallback listener;

    GroupGetCallback(GroupEngine engine, long timeOut, long groupId, ResultCallback listener) {
        super(timeOut);
        this.owner = engine;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    public void onResp(Object result) {
        qd_mailer mailer = (qd_mailer) result;
        GroupGetResp resp = new GroupGetResp(mailer);

        // ret is a boxed number, unboxed here for the comparison.
        if (0 == resp.ret.intValue()) {
            GroupInfo info = GroupInfo.convertQdGroupInfoToGroupInfo(resp.group);
            GroupInfoDAO.save(info, true);
            GroupInfoCache.getInstance().updateGroup(info, true);
            ProtocolHandlers.getInstance().reportHandler.sendNotify(groupId);

            if (null != listener) {
                listener.onResp(info);
            }
        } else {
            if (null != listener) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onError(Object o) {
        if (this.listener != null) {

            listener.onError(null);
        }
    }

    @Override
    public void onTimeout() {

    }
}
