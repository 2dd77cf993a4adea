/*
 * Handles the server answer to a group-creation request. When ret is 0, it loads the new group
 * through GroupEngine.getGroup and hands on to GroupCreateListener. A timeout, an error or a
 * nonzero ret all report onError with null, so the caller gets no failure detail.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GroupCreateResp;

import java.util.List;

import qd.protocol.messages.qd_mailer;

class GroupCreateCallback extends TimedRequestCallback {

    final GroupEngine owner;
    final ResultCallback listener;
    /**
     * The invited UserInfo list, which GroupCreateListener later reads to build the creation
     * message.
     */
    final List users;

    GroupCreateCallback(GroupEngine owner, long timeout, ResultCallback listener, List users) {
        super(timeout);
        this.owner = owner;
        this.listener = listener;
        this.users = users;
    }

    @Override
    public void onTimeout() {
        if (listener != null)
            listener.onError(null);
    }

    @Override
    public void onResp(Object arg) {
        GroupCreateResp resp = new GroupCreateResp((qd_mailer) arg);
        if (resp.ret == 0) {
            owner.getGroup(resp.gid, new GroupCreateListener(this, resp));
        } else {
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onError(Object arg) {
        if (listener != null) {
            listener.onError(null);
        }
    }
}
