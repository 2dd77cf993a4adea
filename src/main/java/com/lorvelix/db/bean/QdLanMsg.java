/*
 * LAN message row that replaces the base view-type mapping with msgtype shifted left and signed by
 * direction.
 */
package com.lorvelix.db.bean;

import com.lorvelix.components.common.controller.adapter.IItemData;

public class QdLanMsg extends QdBaseMsg implements IItemData {

    public static final String TABLE_NAME = QdLanMsg.class.getSimpleName();

    public QdLanMsg() {
    }

    public QdLanMsg(String msgid, String jid, long _time, int stat, int direct, int msgtype, String content) {
        this.msgid = msgid;
        this.jid = jid;
        this._time = _time;
        this.stat = stat;
        this.direct = direct;
        this.msgtype = msgtype;
        this.content = content;
    }

    @Override
    public int getDataType() {
        return getMessageType(msgtype, direct);
    }

    /**
     * Own messages (direct 0) give msgtype times 16, and any other direct gives the negated value.
     * For example, msgtype 3 gives 48 or -48, while msgtype 0 gives 0 for both sides.
     */
    public static int getMessageType(int msgtype, int direct) {
        int type;
        if (direct == 0) {
            type = msgtype << 4;
        } else {
            type = -msgtype << 4;
        }
        return type;
    }


    public static final int DIRECT_MINE = 0;
    public static final int DIRECT_OTHER = 1;
}
