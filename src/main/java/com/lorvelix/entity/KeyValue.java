package com.lorvelix.entity;

import java.util.List;

/**
 * A key and its text value, e.g. a phone number and the jid the server found for it.
 */
public class KeyValue {
    public String key;
    public String value;

    /**
     * The pairs of a reply as an array, for the callbacks that take one.
     */
    public static KeyValue[] convertQdKvArrayToKeyValueArray(List<KeyValue> list) {
        return list == null ? new KeyValue[0] : list.toArray(new KeyValue[list.size()]);
    }
}
