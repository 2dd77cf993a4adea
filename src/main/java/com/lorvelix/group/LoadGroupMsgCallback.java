/*
 * Answers a history fetch by reading a page of messages from the local database with the task's
 * groupId, offset and limit. A failed fetch answers the same way, so the listener receives the
 * local page on either outcome.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.dao.QdGroupMsgDAO;

class LoadGroupMsgCallback implements ResultCallback {
    final LoadGroupMsgTask task;

    LoadGroupMsgCallback(LoadGroupMsgTask task) {
        this.task = task;
    }

    @Override
    public void onResp(Object o) {
        if (null != task.listener) {
            task.listener.onResp(QdGroupMsgDAO.queryMsgList(task.groupId, task.offset, task.limit));
        }
    }

    @Override
    public void onError(Object o) {
        if (null != task.listener) {
            task.listener.onResp(QdGroupMsgDAO.queryMsgList(task.groupId, task.offset, task.limit));
        }
    }

    @Override
    public void onCancel() {

    }
}
