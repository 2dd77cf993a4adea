package com.lorvelix.entity;

/**
 * Tells an open chat that the peer captured one of its snaps (types 24 and 25).
 */
public class SnapNotify {

    public boolean isGroup;
    public boolean isSingle;
    public String jid;
    public long gid;
    public long rowid;
    public long lastRowid;
    public long readedTime;
    public long snapTime;
    public String uuid;
}
