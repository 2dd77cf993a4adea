package com.lorvelix.entity;

/**
 * Who read a snap, when (seconds), and whether they captured it.
 */
public class SnapReadInfo {

    public String jid;
    public long readTime;
    public boolean isSnap;
}
