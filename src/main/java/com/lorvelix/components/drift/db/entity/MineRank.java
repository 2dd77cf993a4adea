/*
 * Holds a stored rank summary: three text values plus a "_id" key.
 */
package com.lorvelix.components.drift.db.entity;

import com.lorvelix.common.db.annotate.EADBField;

import java.io.Serializable;

public class MineRank implements Serializable {
    public static final String TABLE_NAME = MineRank.class.getSimpleName();
    public static final String _ID = "_id";

    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid;
    /**
     * The only constructor takes the three texts and leaves rowid at 0 until it is set elsewhere.
     */
    public MineRank(String show, String goodnum, String defeat) {
        this.show = show;
        this.goodnum = goodnum;
        this.defeat = defeat;
    }

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String show;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String goodnum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String defeat;
}
