/*
 * Result callback that records a send outcome on one message: success sets stat to 8, failure sets
 * it to 2, and either way the holder redraws; cancel leaves everything untouched.
 */
package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdBaseMsg;

class SendStatusCallback implements ResultCallback {

    final SnapshotHolder holder;

    final QdBaseMsg msg;

    SendStatusCallback(SnapshotHolder s, QdBaseMsg msg) {
        this.holder = s;
        this.msg = msg;
    }

    @Override
    public void onResp(Object data) {
        msg.stat = 8;
        holder.refreshMessageView();
    }

    @Override
    public void onError(Object error) {
        // TxtMessageHolder draws stat 2 as grey text.
        msg.stat = 2;
        holder.refreshMessageView();
    }

    @Override
    public void onCancel() {
    }

}
