/*
 * Group chat message row: the base message plus a required group id and a group status that starts
 * at 0.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;

public class QdGroupMsg extends QdBaseMsg {

    public static final String TABLE_NAME = QdGroupMsg.class.getSimpleName();

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public long gid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int gstat = 0;
}
