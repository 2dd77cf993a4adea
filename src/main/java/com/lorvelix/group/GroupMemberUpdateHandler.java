/*
 * Waits for the reply to a group member update request and reports the outcome to an optional
 * callback. A reply with ret 0 calls onResp. A nonzero ret, a timeout or an error calls onError.
 * Every call passes null, so the callback learns only whether the update succeeded.
 */
package com.lorvelix.group;

import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.GroupMemberUpdateResp;

import qd.protocol.messages.qd_mailer;

class GroupMemberUpdateHandler extends TimedRequestCallback {

    final ResultCallback callback;
    final GroupEngine owner;

    GroupMemberUpdateHandler(GroupEngine owner, long timeout, ResultCallback callback){
        super(timeout);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        if(callback != null)
            callback.onError(null);
    }

    @Override
    public void onResp(Object json) {
        // The reply object must be a qd_mailer, or the cast throws a ClassCastException.
        GroupMemberUpdateResp resp = new GroupMemberUpdateResp((qd_mailer) json);
        if(resp.ret == 0){
            if(callback != null)
                callback.onResp(null);
        } else {
            if(callback != null)
                callback.onError(null);
        }
    }

    @Override
    public void onError(Object error_json) {
        if(callback != null)
            callback.onError(null);
    }
}
