package com.lorvelix.event;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that registered a Handler what happened elsewhere in the app (a picture was
 * sent...): each notice is a message with its code as what.
 */
public class EventCenter {

    /** A picture (UGC) job was handed to the job queue by the send screen. */
    public static final int EVENT_UGC_SENT = 1;
    /** A picture message was sent straight to a chat. */
    public static final int EVENT_MSG_SENT = 2;

    private static EventCenter instance;

    private final List<Handler> handlers = new ArrayList<Handler>();

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public synchronized void registerHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public synchronized void unregisterHandler(Handler handler) {
        handlers.remove(handler);
    }

    public void notifyUgcSent() {
        notify(handlers, EVENT_UGC_SENT);
    }

    public void notifyMsgSent() {
        notify(handlers, EVENT_MSG_SENT);
    }

    private synchronized void notify(List<Handler> list, int what) {
        for (Handler handler : new ArrayList<Handler>(list)) {
            handler.sendEmptyMessage(what);
        }
    }
}
