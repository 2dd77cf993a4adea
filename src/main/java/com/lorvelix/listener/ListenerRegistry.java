/*
 * Keeps one shared list of Listener objects and calls onNotify on each, in the order added, when
 * notifyListeners runs; the registry itself is created on the first getInstance call.
 */
package com.lorvelix.listener;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    private static volatile ListenerRegistry instance;

    /**
     * Copy-on-write, so notifyListeners walks a snapshot: listeners added or removed during a
     * notification take effect only on the next one.
     */
    private CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        if (instance != null) return instance;
        synchronized (ListenerRegistry.class) {
            if (instance == null)
                instance = new ListenerRegistry();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onNotify();
        }
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }

    public interface Listener {
        public void onNotify();
    }
}
