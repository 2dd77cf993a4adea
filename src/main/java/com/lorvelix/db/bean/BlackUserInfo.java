/*
 * Describes one BlackUserInfo record through EADBField annotations. Each annotation gives a column
 * type, and jid also carries NotNull and Unique modes. Most fields hold profile text or integer
 * flags for one user. selected and blackboard carry no annotation.
 */
package com.lorvelix.db.bean;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

/**
 *  Black  the user info
 */
public class BlackUserInfo extends BaseBean {


    /**
     * getSimpleName yields the class name, so renaming the class also changes this constant.
     */
    public static final String TABLE_NAME = BlackUserInfo.class
            .getSimpleName();

    /**
     * jid is the only field marked NotNull and Unique. It acts as the key that identifies one
     * user's row.
     */
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull,EADBField.EADBFieldMode.Unique})
    public String jid; //用户名

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String alias; //备注

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String avatar;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String bio; //个性签名

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int _state;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int scenario;

    /**
     * show_preview and vip are boxed Integer, so unlike the int fields they can hold null when no
     * value was set.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public Integer show_preview;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public Integer vip;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String birthday;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String hometown;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String position;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String mood;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String vcr;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String device_id;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String device_type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String app_verison;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nickname;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String phone;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String local_avatar;

    /**
     * care and care_from are plain ints, so a bean that never set them holds 0.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int care;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int care_from;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String pin_ids;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String company;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String vocation;  //职位

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String lables;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String relationship;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public  String background;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int star;  //星标

    /**
     * auto_destroy starts at 0 on every new bean.
     */
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int  auto_destroy = 0;//单聊阅后即焚发送的开关

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String email;  //邮箱

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String platform;  //平台

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String device_token;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int diamond;  //钻石数

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int com_contact;

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int meet_time;  //相遇的次数

    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int is_buddy;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String education;    //教育情况

    /**
     * selected and blackboard have no EADBField annotation, unlike every other field here, so they
     * are plain in-memory fields.
     */
    public int selected = 0;

    public String blackboard;
}
