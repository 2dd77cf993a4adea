/*
 * Holds one stored drift message index record: talker and sender ids, unread count, time, message
 * content and media names, sender profile and the attached bottle's metadata, each annotated as a
 * column. Two members are computed rather than stored: isSendByMe reads the send direction from
 * msg_box_type, and getNotifyMsgType reports a fixed kind to INotifyMsg consumers. The object is
 * Serializable, but the avatar bitmap cache is transient and only weakly held, so it never travels
 * with the record.
 */
package com.lorvelix.components.drift.db.entity;

import android.graphics.Bitmap;

import com.lorvelix.common.db.annotate.EADBField;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class DriftMessageIndex implements INotifyMsg, Serializable {
    public static final String _ID = "_id";

    /**
     * The key column is named by the _ID constant, so its name is "_id" rather than the field name
     * rowid.
     */
    @EADBField(fieldName = _ID, mode = EADBField.EADBFieldMode.Key)
    public long rowid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String talker_jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_jid; //发送者jid

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public int msg_unreadnum;

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public long _time;

    @EADBField(mode = EADBField.EADBFieldMode.Default, type = EADBField.EADBFieldType.Text)
    public String extra;

    /**
     * New instances start with type 4 until the loader or sender overwrites it.
     */
    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public int msg_type = 4;

    /**
     * Defaults to 1, which isSendByMe reads as sent by this user, so a fresh object counts as
     * outgoing.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int msg_box_type = 1;            //标识消息的发送或接收

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String content;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_md5;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_thumb_md5;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_thumb_filename;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_video_filename;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_gender;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_city;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_avatar_url;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nick_name;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_lng;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_lat;

    /**
     * Bottle fields start with bottle_type "0" and bottle_gender "f" when no value is loaded.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_type = "0";

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_lat;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_lng;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_city;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_md5;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_avatar;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_thumb_md5;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_nickname;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_gender = "f";

    /**
     * 音频消息的长度
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_audio_length;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_uuid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_publish_time;

    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public int msg_status;

    /**
     * Only the value 1 means sent by me; 0, 2 or any other value is treated as received.
     */
    public boolean isSendByMe() {  //区分是自己发送还是接收
        return msg_box_type == 1 ? true : false;
    }

    @Override
    public int getNotifyMsgType() {
        // Every instance returns 2, whatever its fields hold.
        return 2;
    }

    /**
     * Transient, so Java serialization drops it and a deserialized copy starts with null. The
     * WeakReference lets the collector free the bitmap, so callers must check both the reference
     * and get() for null and reload the avatar.
     */
    public transient WeakReference<Bitmap> mAvatarCache;

}
