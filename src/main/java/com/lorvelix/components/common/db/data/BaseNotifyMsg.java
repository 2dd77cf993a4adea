/*
 * A serializable record of one notification message, whose public fields carry EADBField
 * annotations giving each a column type and mode, with rowid marked as the key and mapped to the
 * column named by _ID.
 */
package com.lorvelix.components.common.db.data;

import com.lorvelix.common.db.annotate.EADBField;

import java.io.Serializable;

public class BaseNotifyMsg implements Serializable {
    /**
     * Column name used only by rowid's annotation, since the other fields set no fieldName.
     */
    public static final String _ID = "_id";

    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid; // 主键

    /**
     * Marked NotNull, as are _time, msg_type and is_read, while the Text fields carry no mode.
     */
    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public long msg_id;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String service_type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String sender_jid;   // 发送者jid

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String sender_nickname; // 发送者昵称


    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_body;   // 消息内容

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_extra;

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public long _time;

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public int msg_type;

    /**
     * Unlike the other NotNull fields, is_read uses the Default type instead of Integer.
     */
    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Default)
    public boolean is_read;
}
