/*
 * Handles the reply to a join request. Codes 0 and 9 both count as joined: the engine reloads the
 * group list with saving and message sync turned on, and the listener hears of the join only after
 * that reload, through GroupJoinReplyCallback. Other codes go to onError with the code, while
 * errors and timeouts pass -1.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GroupJoinResp;

import qd.protocol.messages.qd_mailer;

class GroupJoinCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final ResultCallback listener;

    GroupJoinCallback(GroupEngine owner, long timeOut, ResultCallback listener) {
        super(timeOut);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onError(Object o) {
        if (null != listener) {
            listener.onError(-1);
        }
    }

    @Override
    public void onResp(Object o) {
        qd_mailer mailer = (qd_mailer) o;
        GroupJoinResp resp = new GroupJoinResp(mailer);
        if (0 == resp.ret || 9 == resp.ret) {
            owner.getGroupList(true, true, new GroupJoinReplyCallback(this, resp));
        } else {
            if (null != listener) {
                listener.onError(resp.ret);
            }
        }
    }

    @Override
    public void onTimeout() {
        if (null != listener) {
            listener.onError(-1);
        }
    }
}
