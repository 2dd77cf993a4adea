/*
 * Handles the reply to a leave-group request. On ret 0 it sets the group's stat to 3 in the cache
 * and the database, deletes the group's messages and its type 1 mailbox entry, and notifies the
 * friend request handler with the group id. Only after all that does the listener get success. A
 * non-zero ret, an error or a timeout calls onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.protocol.model.GroupQuitResp;

import qd.protocol.messages.qd_mailer;

class GroupQuitCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final ResultCallback listener;
    final long groupId;

    GroupQuitCallback(GroupEngine engine, long timeOut, ResultCallback listener, long groupId) {
        super(timeOut);
        this.owner = engine;
        this.listener = listener;
        this.groupId = groupId;
    }

    @Override
    public void onResp(Object result) {
        qd_mailer mailer = (qd_mailer) result;
        GroupQuitResp resp = new GroupQuitResp(mailer);
        if (0 == resp.ret) {
            // Changing stat on the cached object keeps memory in step with the database update
            // that follows.
            GroupInfo info = GroupInfoCache.getInstance().getGroup(groupId, true);
            info.stat = 3;
            // 数据库，内存同步更新
            GroupInfoDAO.updateGState(groupId, 3);
            // 删除群消息
            QdGroupMsgDAO.deleteMsgByGid(groupId);
            // The mailbox entry is keyed by the group id in decimal text.
            MailBoxDAO.deleteMailBox(String.valueOf(groupId), 1);
            ProtocolHandlers.getInstance().friendRequestHandler.sendNotify(groupId);
            if (null != listener) {
                listener.onResp(null);
            }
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
