package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 * One row of the conversation list. mail_id is the peer's jid or the group id; mail_type is 0
 * one-to-one, 1 group, 7 stranger box, 8 mass send, 9 story upload. msg_id is the row id of the
 * last message and stat its state (0 sending, 1 sent, 2 failed, 3 unread, 4 read).
 */
public class MailBox extends BaseBean {

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String mail_id;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mail_type;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String name;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long _time;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long msg_id;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int msg_type;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String from_jid;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int stat;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int unread;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int noremind;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int top;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String reserve;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_uuid;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int shot_snap;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long snapshot_id;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String massid;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mass_read_count;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mass_snap_count;

    //供界面使用
    public boolean online;
    public boolean strangerMailReaded;
}
