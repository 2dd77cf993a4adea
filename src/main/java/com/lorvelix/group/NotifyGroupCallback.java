/*
 * Notifies the report handler with the group id when the wrapped request succeeds; errors and
 * cancels do nothing.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;

class NotifyGroupCallback implements ResultCallback {
    final GroupEngine owner;
    final long groupId;

    NotifyGroupCallback(GroupEngine engine, long groupId) {
        this.owner = engine;
        this.groupId = groupId;
    }

    @Override
    public void onResp(Object o) {
        ProtocolHandlers.getInstance().reportHandler.sendNotify(groupId);
    }

    @Override
    public void onError(Object o) {
    }

    @Override
    public void onCancel() {
    }
}
