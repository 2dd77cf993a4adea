/*
 * One-to-one message row that adds two mass-send counters and an auto_destroy value to the base
 * message.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;

public class QdOneMsg extends QdBaseMsg {

    public static final String TABLE_NAME = QdOneMsg.class.getSimpleName();

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mass_capture;//群发之后被截屏的人数

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int mass_read;//群发阅读人数

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int auto_destroy;

    public QdOneMsg() {
    }

    /**
     * Sets only base fields; mass_capture, mass_read and auto_destroy stay 0.
     */
    public QdOneMsg(String msgid, String jid, long _time, int stat, int direct, int msgtype, String content) {
        this.msgid = msgid;
        this.jid = jid;
        this._time = _time;
        this.stat = stat;
        this.direct = direct;
        this.msgtype = msgtype;
        this.content = content;
    }

    /**
     * True only for msgtype 2 or 12; direction is not considered.
     */
    public boolean isUpMsg() {
        return msgtype == 2 || msgtype == 12;
    }

    public static final int DIRECT_MINE = 0;
    public static final int DIRECT_OTHER = 1;

}
