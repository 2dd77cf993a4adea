/*
 * A chat message row mapped to a table by EADBField annotations, with the _id key bound to rowid.
 * It also serves as a list item whose getDataType combines the message kind and the direction.
 * Fields without the annotation (the avatar cache, destory_time and img_progress) live only in
 * memory.
 */
package com.lorvelix.components.chance.db.entity;

import android.graphics.Bitmap;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.components.common.controller.adapter.IItemData;

import java.lang.ref.WeakReference;

public class ChanceMessage implements IItemData{

    /**
     * A weak reference lets a decoded avatar bitmap be reclaimed by the garbage collector, so
     * callers must handle get() returning null.
     */
    public WeakReference<Bitmap> mAvatarCache;

    public static final int DIRECT_MINE = 0;
    public static final int DIRECT_OTHER = 1;

    public static final String _ID = "_id";

    @EADBField(fieldName = _ID,mode = EADBField.EADBFieldMode.Key)
    public long rowid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msgid;
    @EADBField(mode = EADBField.EADBFieldMode.NotNull)
    public String jid;
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public long _time;
    @EADBField(type = EADBField.EADBFieldType.Integer, mode= EADBField.EADBFieldMode.NotNull)
    public int stat;
    @EADBField(type = EADBField.EADBFieldType.Integer, mode=EADBField.EADBFieldMode.NotNull)
    public int direct;
    @EADBField(type = EADBField.EADBFieldType.Integer, mode=EADBField.EADBFieldMode.NotNull)
    public int msgtype;
    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.NotNull)
    public String content;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String reserve;
    @EADBField(type = EADBField.EADBFieldType.Text, mode = EADBField.EADBFieldMode.NotNull)
    public String nick_name;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String img_path;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String avatar;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String local_avatar;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int read_destroy;//0 非阅后即焚， 第一次读为1
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long read_time;//创建阅后即焚倒计时

    public long destory_time;//destory time
    public int img_progress;

    /**
     * Leaves rowid at 0 and every column not passed at null or 0. The reseve argument is stored in
     * reserve.
     */
    public ChanceMessage(String msgid, String jid, long _time, int stat, int direct, int msgtype, String content, String reseve) {
        this.msgid = msgid;
        this.jid = jid;
        this._time = _time;
        this.stat = stat;
        this.direct = direct;
        this.msgtype = msgtype;
        this.content = content;
        this.reserve = reseve;
    }

    public ChanceMessage() {

    }

    public boolean isTextMsg() {
        return msgtype == 1;
    }

    public boolean isImgMsg() {
        return msgtype == 2;
    }

    public boolean isAudioMsg(){
        return msgtype == 3;
    }
    @Override
    public int getDataType() {
        return getMessageType(msgtype,direct);
    }

    /**
     * DIRECT_MINE gives a positive code, and any other direct gives a negative one. Unary minus
     * binds before the shift, so msgtype 2 gives 32 when mine and -32 otherwise, which keeps each
     * kind and direction distinct. Only msgtype 0 gives 0 for both directions.
     */
    public static int getMessageType(int msgtype,int direct){
        return  direct == ChanceMessage.DIRECT_MINE?msgtype << 4:-msgtype << 4;
    }
}
