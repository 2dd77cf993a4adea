package com.lorvelix.entity;

/**
 * The result of saving a message: its row id, and whether the row was new.
 */
public class SaveRet {
    public boolean isNew;
    public long rowid;
}
