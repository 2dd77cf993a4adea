package com.lorvelix.entity;

/**
 * Tells an open chat that the peer has read its messages (receipt, type 2003): up to lastRowid,
 * in the one-to-one chat with jid or the group gid.
 */
public class ReceiptNotify {

    public boolean isGroup;
    public boolean isSingle;
    public String jid;
    public long gid;
    public long rowid;
    public long lastRowid;
    public long readedTime;
    public long snapTime;
    public String bottleMd5;
}
