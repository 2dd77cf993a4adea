package com.lorvelix.network;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.im.SocketConnector;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.protocol.model.DeliverMsgReq;
import com.lorvelix.protocol.model.MsgReq;
import com.lorvelix.session.SessionManager;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over the socket and keeps their callbacks by mailer_serial until the reply comes
 * (MailerDispatcher takes it with getCallback/removeCallback) or the send timeout passes
 * (checkTimeout, run by IMService's ACTION_ALARM_SEND_TIMEOUT alarm).
 */
public class RequestSender {

    private static final String TAG = "RequestSender";
    static final long SEND_TIMEOUT = 30 * 1000;

    private static RequestSender instance;

    private final Map<Long, TimedRequestCallback> callbacks = new ConcurrentHashMap<Long, TimedRequestCallback>();
    private final Map<Long, Long> sendTimes = new ConcurrentHashMap<Long, Long>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    public static synchronized RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    /**
     * Without a connected link the request times out at once.
     */
    public void send(MsgReq req, TimedRequestCallback callback) {
        sendRequest(false, false, req, callback);
    }

    /**
     * handshake: the request is sent from the connect of a new link (init-login, login) and is
     * written as soon as the link is stored. noTimeout: the callback is kept without a send
     * timeout.
     */
    public void sendRequest(final boolean handshake, boolean noTimeout, final MsgReq req, final TimedRequestCallback callback) {
        final long serial = req.getSeriId();
        final SocketConnector link = SessionManager.getInstance().connection;
        if (!handshake && (link == null || !link.isConnected())) {
            Logger.d(TAG, "no link, request " + req.getMsgType() + " not sent");
            if (callback != null) {
                callback.onTimeout();
            }
            return;
        }
        if (callback != null) {
            callbacks.put(serial, callback);
            if (!noTimeout) {
                sendTimes.put(serial, System.currentTimeMillis());
                SessionManager.getInstance().scheduleSendTimeout(SEND_TIMEOUT);
            }
        }
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Other requests go on the link they were sent on, not on a later account's.
                    SocketConnector connection = handshake ? SessionManager.getInstance().connection : link;
                    // The connector is stored right after it starts connecting: a handshake
                    // request sent from its onConnected may run before that.
                    for (int i = 0; connection == null && i < 20; i++) {
                        Thread.sleep(50);
                        connection = SessionManager.getInstance().connection;
                    }
                    if (connection == null) {
                        throw new java.io.IOException("no connection");
                    }
                    connection.send(req.encode());
                } catch (Exception e) {
                    Logger.e(TAG, "send " + req.getMsgType() + " failed: " + e);
                    TimedRequestCallback cb = removeCallback(serial);
                    if (cb != null) {
                        cb.onTimeout();
                    }
                }
            }
        });
    }

    /**
     * A component message (JSON) to a user through a service: sent as a delivered message of
     * msgType to service serviceId; the listener gets the reply mailer or the error.
     */
    public void sendRequest(String jid, int msgType, int serviceId, JSONObject data, final ResultCallback listener) {
        DeliverMsgReq req = new DeliverMsgReq(ProtocolCodec.encode(data.toString()), (String) null, msgType,
                CurrentUserHolder.getCurUser().jid, jid, String.valueOf(serviceId));
        send(req, new TimedRequestCallback(req.getSeriId()) {
            @Override
            public void onResp(Object result) {
                listener.onResp(result);
            }

            @Override
            public void onError(Object error) {
                listener.onError(error);
            }

            @Override
            public void onTimeout() {
                listener.onError(null);
            }
        });
    }

    public TimedRequestCallback getCallback(long serial) {
        return callbacks.get(serial);
    }

    public TimedRequestCallback removeCallback(long serial) {
        sendTimes.remove(serial);
        return callbacks.remove(serial);
    }

    /**
     * Requests without a reply after SEND_TIMEOUT get onTimeout.
     */
    public void checkTimeout() {
        long now = System.currentTimeMillis();
        List<TimedRequestCallback> expired = new ArrayList<TimedRequestCallback>();
        for (Iterator<Map.Entry<Long, Long>> it = sendTimes.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Long> e = it.next();
            if (now - e.getValue() >= SEND_TIMEOUT) {
                it.remove();
                TimedRequestCallback cb = callbacks.remove(e.getKey());
                if (cb != null) {
                    expired.add(cb);
                }
            }
        }
        for (TimedRequestCallback cb : expired) {
            cb.onTimeout();
        }
        if (!sendTimes.isEmpty()) {
            SessionManager.getInstance().scheduleSendTimeout(SEND_TIMEOUT);
        }
    }
}
