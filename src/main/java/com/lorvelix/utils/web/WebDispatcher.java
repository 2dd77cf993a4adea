package com.lorvelix.utils.web;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries play-list messages between native screens and the open web pages: a REQUEST asks the
 * pages for play infos (what, start, count), a RESPONSE brings a page's answer (direction and
 * its json) back. Every registered listener hears every message.
 */
public class WebDispatcher {

    public enum MessageType {
        REQUEST, RESPONSE
    }

    public interface DispatcherListener {
        void onDispatch(MessageType type, int result, int playTotalLength, int playTotalLength2, Object obj);
    }

    private static final WebDispatcher INSTANCE = new WebDispatcher();

    private final List<DispatcherListener> listeners = new CopyOnWriteArrayList<>();

    public static WebDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(DispatcherListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DispatcherListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(MessageType type, int what, int arg1, int arg2, Object obj) {
        for (DispatcherListener listener : listeners) {
            listener.onDispatch(type, what, arg1, arg2, obj);
        }
    }

    public void dispatch(MessageType type, int direction, Object obj) {
        dispatch(type, direction, 0, 0, obj);
    }
}
