/*
 * Passes the stored join response to the join callback's listener once the group list reload
 * succeeds. Errors and cancels of the reload are ignored, so the listener then gets no reply.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.GroupJoinResp;

class GroupJoinReplyCallback implements ResultCallback {
    final GroupJoinCallback parent;
    final GroupJoinResp resp;

    GroupJoinReplyCallback(GroupJoinCallback parent, GroupJoinResp resp) {
        this.parent = parent;
        this.resp = resp;
    }


    @Override
    public void onResp(Object o) {
        if (null != parent.listener) {
            parent.listener.onResp(resp);
        }
    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onCancel() {

    }
}
