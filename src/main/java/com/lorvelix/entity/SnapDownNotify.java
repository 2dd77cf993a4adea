package com.lorvelix.entity;

/**
 * Tells the lists that a snap's download moved on: the message (type, row id, uuid) and its new
 * state.
 */
public class SnapDownNotify {

    public int type;
    public long msgrid;
    public String uuid;
    public int state;

    public SnapDownNotify(int type, long msgrid, String uuid, int state) {
        this.type = type;
        this.msgrid = msgrid;
        this.uuid = uuid;
        this.state = state;
    }
}
