/*
 * A user profile row mapped by EADBField annotations. jid is both required and unique, so two rows
 * cannot share a jid. TABLE_NAME is the simple class name, "ChanceUser", and every other field is
 * an optional string.
 */
package com.lorvelix.components.chance.db.entity;

import com.lorvelix.common.db.annotate.EADBField;

public class ChanceUser {

    public static final String TABLE_NAME = ChanceUser.class.getSimpleName();

    @EADBField(mode = {EADBField.EADBFieldMode.NotNull,
            EADBField.EADBFieldMode.Unique})
    public String jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nick_name;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String update_time;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String labels;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String audio_path;

    @EADBField(type = EADBField.EADBFieldType.Default)
    public String is_first;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public String diamonds;
}
