/*
 * Base row for a chat message, shared here by the one-to-one, group and LAN message classes, and
 * the item type source for a list adapter through IItemData. getDataType maps msgtype and direct
 * to a numeric view type, and subclasses may replace it. equals and hashCode rest on the BaseBean
 * part plus msgid and msgtype, so two rows with the same msgid but a different msgtype count as
 * different messages. img_progress is UI-only and carries no EADBField.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.utils.Logger;

import java.io.Serializable;

public class QdBaseMsg extends BaseBean implements IItemData, Serializable {

    private static final long serialVersionUID = 1L;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msgid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jid;//自己 <-> jid
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long _time;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int stat;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int direct; //0:发送方 1:接收方
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int msgtype; //消息类型
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content; //消息体内容

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int read_destroy;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long read_time;//阅后即焚 查看的时间
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_snap_users;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_readed_users;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_uuid;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int is_shot;//是否是拍摄

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String group_id;//群id

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String reserve;//保留字段

    //供界面使用
    public int img_progress;//图片显示进度

    /**
     * Values expected in direct; getDataType treats only 0 as an own message and any other value
     * as received.
     */
    public static final int DIRECT_MINE = 0;
    public static final int DIRECT_OTHER = 1;

    /**
     * Dispatches on the current msgtype field; subclasses can override this method or the
     * protected overload.
     */
    @Override
    public int getDataType() {
        return getDataType(msgtype);
    }

    // Maps a message type and direction to the item view type
    protected int getDataType(int msgtype) {
        // The start value 10019 is what remains for msgtype 7 when direct is not 0; msgtype 20
        // sets the same value explicitly.
        int type = 10019;
        // Checked first, so these eleven types get 10020 whatever the direction.
        if (msgtype == 1006 || msgtype == 1007 || msgtype == 1008 || msgtype == 1013
                || msgtype == 1010 || msgtype == 1011 || msgtype == 1009 || msgtype == 9
                || msgtype == 1012 || msgtype == 1021 || msgtype == 1100001) {
            type = 10020;
        } else if (msgtype == 20) {
            type = 10019;
        } else if (msgtype == 23) {
            type = 10023;
        } else if (msgtype == 1 || msgtype == 1001) {
            type = 10002;
            if (direct == 0) {
                type = 10001;
            }
        } else if (msgtype == 2 || msgtype == 1002) {
            type = 10004;
            if (direct == 0) {
                type = 10003;
            }
        } else if (msgtype == 3 || msgtype == 1003) {
            type = 10006;
            if (direct == 0) {
                type = 10005;
            }
        } else if (msgtype == 4 || msgtype == 1004) {
            type = 10008;
            if (direct == 0) {
                type = 10007;
            }
        } else if (msgtype == 5 || msgtype == 1005) {
            type = 10010;
            if (direct == 0) {
                type = 10009;
            }
        } else if (msgtype == 18 || msgtype == 1019) {
            type = 10014;
            if (direct == 0) {
                type = 10013;
            }
        } else if (msgtype == 13 || msgtype == 1015) {
            type = 10012;
            if (direct == 0) {
                type = 10011;
            }
        } else if (msgtype == 19 || msgtype == 1020) {
            type = 10016;
            if (direct == 0) {
                type = 10015;
            }
        } else if (msgtype == 7) {
            if (direct == 0) {
                type = 10017;
            }
        } else if (msgtype == 6) {
            if (direct == 0) {
                type = 10017;
            } else {
                type = 10018;
            }
        } else if (msgtype == 27 || msgtype == 1029 || msgtype == 21 || msgtype == 1023
                || msgtype == 22 || msgtype == 1024) {
            if (direct == 0) {
                type = 10021;
            } else {
                type = 10022;
            }
        } else if (msgtype == 26 || msgtype == 1028) {
            if (direct == 0) {
                type = 10025;
            } else {
                type = 10024;
            }
        } else if (msgtype == 29 || msgtype == 1031) {
            if (direct == 0) {
                type = 10027;
            } else {
                type = 10026;
            }
        } else if (msgtype == 31 || msgtype == 32) {
            type = 10028;
        } else {
            type = 10000;
        }
        if (type == -1) {
            Logger.log("WLTest", "msgtype:" + msgtype);
        }
        return type;
    }

    /**
     * Uses the same parts as equals (the super state, msgid and msgtype), so equal messages hash
     * alike; a null msgid adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((msgid == null) ? 0 : msgid.hashCode());
        result = prime * result + msgtype;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Delegates to BaseBean first, so whatever it compares must also match.
        if (!super.equals(obj))
            return false;
        // Needs an exact class match: a QdOneMsg never equals a QdGroupMsg with the same msgid and
        // msgtype.
        if (getClass() != obj.getClass())
            return false;
        QdBaseMsg other = (QdBaseMsg) obj;
        if (msgid == null) {
            if (other.msgid != null)
                return false;
        } else if (!msgid.equals(other.msgid))
            return false;
        if (msgtype != other.msgtype)
            return false;
        return true;
    }

    @Override
    public String toString() {
        // rowid comes from BaseBean.
        return "QdBaseMsg [msgid=" + msgid + ", stat=" + stat + ", rowid=" + rowid + "]";
    }

}
