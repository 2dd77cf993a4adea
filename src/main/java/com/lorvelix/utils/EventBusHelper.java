package com.lorvelix.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds events posted for a screen class while no screen of that class is attached; the screen
 * runs them when it attaches. Attached screens get their events at once.
 */
public class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final Map<Class<?>, Object> attached = new HashMap<>();
    private final Map<Class<?>, List<Runnable>> pending = new HashMap<>();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Object target) {
        attached.put(target.getClass(), target);
    }

    public synchronized void detach(Object target) {
        if (attached.get(target.getClass()) == target) {
            attached.remove(target.getClass());
        }
    }

    public synchronized void post(Class<?> targetClass, Runnable event) {
        if (attached.containsKey(targetClass)) {
            event.run();
            return;
        }
        List<Runnable> list = pending.get(targetClass);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(targetClass, list);
        }
        list.add(event);
    }

    public synchronized boolean hasPending(Object target) {
        List<Runnable> list = pending.get(target.getClass());
        return list != null && !list.isEmpty();
    }

    public void consumePending(Object target) {
        List<Runnable> list;
        synchronized (this) {
            list = pending.remove(target.getClass());
        }
        if (list != null) {
            for (Runnable event : list) {
                event.run();
            }
        }
    }
}
