package com.lorvelix.components.drift.db.entity;

/**
 * A drift item handed to the screens by notify: 1 a message, 2 an index row.
 */
public interface INotifyMsg {
    int getNotifyMsgType();
}
