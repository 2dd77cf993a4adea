package com.lorvelix.entity;

/**
 * A key and its text value, e.g. a phone number and the jid the server found for it.
 */
public class KeyValue {
    public String key;
    public String value;
}
