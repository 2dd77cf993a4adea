/*
 * Receives the result of a snapshot download started by openMessage and moves the message's
 * in-memory status from 7 to 8 on success or to 2 on error, then refreshes the adapter.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdBaseMsg;

class ResendResultCallback implements ResultCallback {

    final SnapshotViewHolder owner;
    final QdBaseMsg msgItem;

    ResendResultCallback(SnapshotViewHolder tasker, QdBaseMsg msgItem) {
        owner = tasker;
        this.msgItem = msgItem;
    }

    @Override
    public void onResp(Object obj) {
        // Status 8 makes onBindExtra show the "tap to view" text and lets openMessage open the
        // viewer.
        msgItem.stat = 8;
        owner.notifyAdapter();
    }

    @Override
    public void onError(Object obj) {
        // Status 2 shows the load-failed text and icon, and a later tap sends openMessage down the
        // download path again.
        msgItem.stat = 2;
        owner.notifyAdapter();
    }

    @Override
    public void onCancel() {
    }
}
