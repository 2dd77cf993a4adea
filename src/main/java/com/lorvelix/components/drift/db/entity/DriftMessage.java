/*
 * Represents one drift-bottle chat message as a database row: the bottle it concerns, the sender's
 * details, the attached media files and the message's id and status. getDataType folds msg_type
 * and msg_box_type into one data type, using getMessageType for the reply and system kinds and
 * deferring every other kind to the base class. The nested constant classes give the allowed
 * values of the type columns, and the string constants name the keys of the bottle_info and
 * sender_info JSON objects.
 */
package com.lorvelix.components.drift.db.entity;

import android.graphics.Bitmap;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.db.bean.QdBaseMsg;

import java.lang.ref.WeakReference;

public class DriftMessage extends QdBaseMsg implements INotifyMsg {
    public static final String TABLE_NAME = DriftMessage.class.getSimpleName();
    /**
     * transient keeps the cached bitmap out of Java serialization, and the weak reference lets the
     * bitmap be collected once nothing else holds it strongly, so readers must handle both a null
     * field and a null get().
     */
    public transient WeakReference<Bitmap> mAvatarCache;
    
    
    // begin table columns
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int msg_box_type = MsgBoxType.SEND_MSG;
    // 漂流瓶基本信息
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_jid;                           // 漂流瓶id
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_md5;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_thumb_md5;                        // 图文漂流瓶缩略图
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_publish_time;                  // 创建时间
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_type = BottleType.NORMAL_BOTTLE;  // 漂流瓶类型: 0表示普通的漂流瓶，1表示一语双关的漂流瓶
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_lat;                           // 制作漂流瓶的lat
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_lng;                           // 制作漂流瓶的lng
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_city;                          // 制作漂流瓶的城市
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_nickname;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_avatar;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bottle_gender = "f";                    // 用户性别

    // 用于漂流瓶消息
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_sender_jid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_receiver_jid;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_md5;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_thumb_md5;        // 图片的缩略图
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_audio_length;     // 语音长度
    // 漂流瓶回复的消息
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_lat;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_lng;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_city;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nick_name;    // 用户的昵称
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_gender;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_avatar_url;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_video_filename;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_thumb_filename;   // 图片的缩略图
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_image_filename;   // the picture itself
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String msg_audio_filename;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String talker_jid;

    /**
     * Values come from MsgType below; any kind outside its five constants is handled by
     * getDataType as a base-class type offset by 10000000.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int msg_type = MsgType.REPLY_DRIFT_BOTTLE_VIDEO;

    /**
     * A long in an Integer column; SQLite integers are 64-bit, so the full range fits.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public long msg_id;
    @EADBField(type = EADBField.EADBFieldType.Integer, mode = EADBField.EADBFieldMode.NotNull)
    public int msg_status;
    
    
    
    // end table columns
    public int img_progress;

    @Override
    public int getNotifyMsgType() {
        // Returns the constant 1 for every instance, whatever its fields.
        return 1;
    }

    public static int getMessageType(int msgType, int boxType) {
        int type;
        // Shifting left by 4 multiplies by 16, and every box type other than SEND_MSG uses the
        // negated kind, so the sign gives the direction: a sent text reply (1) gives 16, a
        // received one -16, a received video reply (4) -64, and a sent system message (1002001)
        // 16032016.
        if (boxType == MsgBoxType.SEND_MSG) {
            type = msgType << 4;
        } else {
            type = (-msgType) << 4;
        }
        return type;
    }

    @Override
    public int getDataType() {
        // These five kinds are encoded by getMessageType, so their data types carry the direction
        // in their sign.
        if (msg_type == MsgType.REPLY_DRIFT_BOTTLE_TEXT
                || msg_type == MsgType.REPLY_DRIFT_BOTTLE_IMAGE
                || msg_type == MsgType.REPLY_DRIFT_BOTTLE_AUDIO
                || msg_type == MsgType.REPLY_DRIFT_BOTTLE_VIDEO
                || msg_type == MsgType.SYSTEM_DRIFT_BOTTLE) {
            return getMessageType(msg_type, msg_box_type);
        } else {
            // Other kinds are shifted down by 10000000 before the base class maps them, so a
            // msg_type of 10000005 is passed on as 5.
            return super.getDataType(msg_type - 10000000);
        }
    }

    public boolean isSendByMe() {
        // Only SEND_MSG counts as sent by me; RECEIVE_MSG and any other value read as received.
        return msg_box_type == MsgBoxType.SEND_MSG;
    }

    @Override
    public String toString() {
        // Lists the base-class fields rowid, _time and content next to this class's columns, and
        // prints the avatar reference itself rather than the bitmap.
        final StringBuilder sb = new StringBuilder("DriftMessage [");
        sb.append("mAvatarCache=").append(mAvatarCache);
        sb.append(", rowid=").append(rowid);
        sb.append(", _time=").append(_time);
        sb.append(", msg_type=").append(msg_type);
        sb.append(", msg_id=").append(msg_id);
        sb.append(", msg_status=").append(msg_status);
        sb.append(", bottle_jid=").append(bottle_jid);
        sb.append(", bottle_md5=").append(bottle_md5);
        sb.append(", bottle_thumb_md5=").append(bottle_thumb_md5);
        sb.append(", bottle_publish_time=").append(bottle_publish_time);
        sb.append(", bottle_type=").append(bottle_type);
        sb.append(", bottle_lat=").append(bottle_lat);
        sb.append(", bottle_lng=").append(bottle_lng);
        sb.append(", bottle_city=").append(bottle_city);
        sb.append(", bottle_nickname=").append(bottle_nickname);
        sb.append(", bottle_avatar=").append(bottle_avatar);
        sb.append(", bottle_gender=").append(bottle_gender);
        sb.append(", msg_sender_jid=").append(msg_sender_jid);
        sb.append(", msg_receiver_jid=").append(msg_receiver_jid);
        sb.append(", msg_box_type=").append(msg_box_type);
        sb.append(", msg_md5=").append(msg_md5);
        sb.append(", msg_thumb_md5=").append(msg_thumb_md5);
        sb.append(", msg_audio_length=").append(msg_audio_length);
        sb.append(", content=").append(content);
        sb.append(", msg_lat=").append(msg_lat);
        sb.append(", msg_lng=").append(msg_lng);
        sb.append(", msg_city=").append(msg_city);
        sb.append(", nick_name=").append(nick_name);
        sb.append(", msg_gender=").append(msg_gender);
        sb.append(", msg_avatar_url=").append(msg_avatar_url);
        sb.append(", msg_video_filename=").append(msg_video_filename);
        sb.append(", msg_thumb_filename=").append(msg_thumb_filename);
        sb.append(", msg_audio_filename=").append(msg_audio_filename);
        sb.append(", talker_jid=").append(talker_jid);
        sb.append(", img_progress=").append(img_progress);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Values for msg_type; even the largest, 1002001, times 16 stays well inside int range in
     * getMessageType.
     */
    public static class MsgType {
        public static final int REPLY_DRIFT_BOTTLE_TEXT = 1; // 回复文本漂流瓶消息
        public static final int REPLY_DRIFT_BOTTLE_IMAGE = 2; // 回复图片漂流瓶消息
        public static final int REPLY_DRIFT_BOTTLE_AUDIO = 3; // 回复语音漂流瓶消息
        public static final int REPLY_DRIFT_BOTTLE_VIDEO = 4; // 回复视频漂流瓶消息
        public static final int SYSTEM_DRIFT_BOTTLE = 1002001; // 系统发送的漂流瓶消息
    }

    /**
     * Values for msg_box_type; SEND_MSG is also the column's default.
     */
    public static class MsgBoxType {
        public static final int SEND_MSG = 1;
        public static final int RECEIVE_MSG = 2;
    }

    /**
     * Values for bottle_type, kept as strings because that column is text.
     */
    public static class BottleType {
        public static final String NORMAL_BOTTLE = "0";  //普通漂流瓶类型
        public static final String DIRECT_BOTTLE = "1"; //一语双关漂流瓶类型
    }

    //>>> bottle_info json字段
    public static final String BOTTLE_INFO = "bottle_info";
    public static final String BOTTLE_JID = "bottle-jid";
    public static final String BOTTLE_MD5 = "bottle-md5";
    public static final String BOTTLE_THUMB_MD5 = "bottle-thumb-md5";
    public static final String BOTTLE_PUBLISH_TIME = "bottle-publish-time";
    public static final String BOTTLE_TYPE = "bottle-type";
    public static final String BOTTLE_LAT = "bottle-lat";
    public static final String BOTTLE_LNG = "bottle-lng";
    public static final String BOTTLE_CITY = "bottle-city";
    public static final String BOTTLE_USERINFO = "bottle-userinfo";
    public static final String BOTTLE_USERINFO_NICKNAME = "nickname";
    public static final String BOTTLE_USERINFO_AVATAR = "avatar";
    public static final String BOTTLE_USERINFO_GENDER = "gender";
    public static final String BOTTLE_USERINFO_JID = "jid";

    //sender_info json 字段
    public static final String SENDER_INFO = "sender_info";
    public static final String NICKNAME = "nickname";
    public static final String CITY = "city";
    public static final String AVATAR = "avatar";
    public static final String GENDER = "gender";
    public static final String MD5 = "md5";
    public static final String THUMB_MD5 = "thumb-md5";
    public static final String JID = "jid";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    //<<< bottle_info json字段

    // 语音的长度
    public static final String AUDIO_LENGTH = "length";

    // userinfo中字段
    public static final String USERINFO = "userinfo";

    public static final String _ID = "_id";
}
