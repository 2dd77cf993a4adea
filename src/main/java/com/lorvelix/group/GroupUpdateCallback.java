/*
 * Handles the answer to a group update that needs no local follow-up. A ret of 0 becomes onResp
 * with null, while a nonzero ret, an error or a timeout becomes onError with null.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GroupUpdateResp;

import qd.protocol.messages.qd_mailer;

class GroupUpdateCallback extends TimedRequestCallback {

    final GroupEngine owner;
    final ResultCallback listener;

    GroupUpdateCallback(GroupEngine owner, long timeout, ResultCallback listener) {
        super(timeout);
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * The flags update of updateGroupFlags answers the same way as a top or mute update.
     */
    GroupUpdateCallback(GroupEngine owner, long timeout, ResultCallback listener, long gid, int flags) {
        // Delegates with only owner, timeout and listener, so replies are handled exactly as in
        // the three-argument form.
        this(owner, timeout, listener);
    }

    @Override
    public void onTimeout() {
        if (listener != null)
            listener.onError(null);
    }

    @Override
    public void onResp(Object arg) {
        GroupUpdateResp resp = new GroupUpdateResp((qd_mailer) arg);
        if (resp.ret == 0) {
            if (listener != null) {
                // No payload is passed on, so callers learn only that the update succeeded.
                listener.onResp(null);
            }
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
