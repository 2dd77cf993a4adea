/*
 * Handles the reply to a service message fetch. On ret 0 it tells SessionManager, then for each
 * envelope parses refer_to as the group id and treats a missing last id or unread count as 0.
 * Without skipNotify each envelope goes to handleMessagesBatch; with skipNotify it goes to
 * handleMessages, followed by listener.onResp(null). Without skipNotify, the request key is
 * removed from syncingGids when no envelopes arrive, on a non-zero ret, on an error or on a
 * timeout.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.GetServiceMessagesResp;
import com.lorvelix.session.SessionManager;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_service_envelope;

class ServiceMessagesCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final boolean skipNotify;
    final ResultCallback listener;
    final long requestKey;

    ServiceMessagesCallback(GroupEngine owner, long timeout, boolean skipNotify, long requestKey, ResultCallback listener) {
        super(timeout);
        this.owner = owner;
        this.skipNotify = skipNotify;
        this.requestKey = requestKey;
        this.listener = listener;
    }

    @Override
    public void onResp(Object o) {
        GetServiceMessagesResp resp = new GetServiceMessagesResp((qd_mailer) o);
        if (0 == resp.ret.intValue()) {
            SessionManager.getInstance().onServiceMessagesReceived();
            if (null != resp.serviceEnvelopes) {
                int len = resp.serviceEnvelopes.size();
                for (int i = 0; i < len; ++i) {
                    qd_service_envelope item = resp.serviceEnvelopes.get(i);
                    long gid = Long.parseLong(item.refer_to);
                    // Null fields from the server become 0 so the engine calls get plain values.
                    Long last_message_id = item.last_message_id == null ? 0 : item.last_message_id;
                    Integer unread_message_count = item.unread_message_count == null ? 0 : item.unread_message_count;
                    if (!skipNotify) {
                        owner.handleMessagesBatch(gid, unread_message_count, item.messages, last_message_id, resp.timestamp.intValue());
                    } else {
                        owner.handleMessages(gid, item.messages, resp.timestamp.intValue());
                        // The listener is called once per envelope, so three envelopes give three
                        // calls and a null list gives none.
                        if (null != listener) {
                            listener.onResp(null);
                        }
                    }
                }
            } else {
                if (!skipNotify) {
                    // Here the key is removed only when no envelopes came back.
                    owner.syncingGids.remove(String.valueOf(requestKey));
                }
            }
        } else {
            if (!skipNotify) {
                owner.syncingGids.remove(String.valueOf(requestKey));
            }
        }
    }

    @Override
    public void onError(Object o) {

        if (!skipNotify) {
            owner.syncingGids.remove(String.valueOf(requestKey));
        }
    }

    @Override
    public void onTimeout() {

        if (!skipNotify) {
            owner.syncingGids.remove(String.valueOf(requestKey));
        }
    }
}
