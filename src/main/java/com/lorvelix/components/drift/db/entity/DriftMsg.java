package com.lorvelix.components.drift.db.entity;

/**
 * A bottle named in a report: its id and md5.
 */
public class DriftMsg {
    public String bottleId;
    public String md5;
}
