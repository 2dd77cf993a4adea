package com.lorvelix.entity;

/**
 * A buddy's last status notice (type 23): who, which status and when.
 */
public class OnlineState {

    public String jid;
    public String status;
    public long timestamp;
}
