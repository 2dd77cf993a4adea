package com.lorvelix.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the life of the process only (nothing is written to disk), e.g. the last state
 * of the filter screen's read-destroy toggle.
 */
public class MemoryCache {

    private static MemoryCache instance;

    private final Map<String, Object> values = new HashMap<String, Object>();

    public static synchronized MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }
        return instance;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
