/*
 * Background task that loads a page of group messages. run marks unread messages as read, queries
 * the group's rows by _id descending with the given offset and limit, and records the msgid of the
 * first row whose stat is -1. onPostRun fetches history from that point when such a row exists and
 * answers through LoadGroupMsgCallback. Otherwise it hands the local list, or null when the list
 * is empty, to the listener.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

import java.util.List;

class LoadGroupMsgTask extends BackgroundTask {
    final GroupEngine owner;
    final long groupId;
    final int offset;
    final int limit;
    final ResultCallback listener;
    List<QdGroupMsg> msgList;
    long lastMsgId = 0;

    LoadGroupMsgTask(GroupEngine owner, long groupId, int offset, int limit, ResultCallback listener) {
        this.owner = owner;
        this.groupId = groupId;
        this.offset = offset;
        this.limit = limit;
        this.listener = listener;
    }

    @Override
    protected void run() {
        QdGroupMsgDAO.updateReaded();// 设所有未读消息为已读
        msgList = IMDBHelper.getInstance().queryAll(QdGroupMsg.class,
                "gid" + "=?", new String[]{String.valueOf(groupId)},
                "_id" + " desc", offset + ", " + limit);
        Logger.log("Group", "list size >>> " + (null != msgList ? msgList.size() : 0));
        if (null != msgList && !msgList.isEmpty()) {
            for (int i = 0; i < msgList.size(); ++i) {
                QdGroupMsg msg = msgList.get(i);
                // Rows not at stat -1 are skipped, and the loop stops at the first match in _id
                // descending order.
                if (-1 != msg.stat) continue;
                lastMsgId = Long.parseLong(msg.msgid);
                break;
            }
            Logger.log("Group", "msgid:" + lastMsgId);
        }
    }

    @Override
    protected void onPostRun() {
        Logger.log("Group", "msgid:" + lastMsgId);
        if (0 < lastMsgId) {
            // The fetch starts limit ids before the found message: lastMsgId 150 with limit 20
            // asks from 130.
            owner.fetchHistoryAsync(groupId, (int) (lastMsgId - limit), limit, new LoadGroupMsgCallback(this));
        } else {
            if (null != msgList && !msgList.isEmpty()) {
                if (null != listener) {
                    listener.onResp(msgList);
                }
            } else {
                if (null != listener) {
                    listener.onResp(null);
                }
            }
        }
    }
}
