/*
 * Stores one of the user's own bottles, keyed by a non-null unique md5, with most values kept as
 * text. create builds a row from a BoxInfo: it flattens the optional userinfo, turns the path list
 * into JSON and stamps today's date. The constructor marks each new object as BOX_TYPE. equals and
 * hashCode look only at boxid, so in hash collections rows with the same boxid count as one even
 * when their md5 differs.
 */
package com.lorvelix.components.drift.db.entity;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MineBottle {
    public static final String TABLE_NAME = MineBottle.class.getSimpleName();

    /**
     * md5 is the uniqueness key, declared NotNull and Unique; create copies it from BoxInfo
     * without checking it.
     */
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull, EADBField.EADBFieldMode.Unique})
    public String md5;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String boxid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jid;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String icon_md5;

    /**
     * Counts such as sends, visits, reports and likes stay as the text they arrived in, so callers
     * must parse them before doing arithmetic.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String sendnum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String visitnum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String reportednum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String goodnum;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String seconds;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String size;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String ctime;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String birthday;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nickname;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String avatar;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String longitude;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String latitude;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String city;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String hometown;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String defeat;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String create_time;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String type;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String liked;

    /**
     * Deprecated, yet still an annotated column and still printed by toString.
     */
    @Deprecated
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String imagefilename;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String videofilename;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String expire_time;

    /**
     * 瓶子路径列表的JSON
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String path;

    /**
     * Starts at 1; create never changes it.
     */
    @EADBField(mode = EADBField.EADBFieldMode.NotNull, type = EADBField.EADBFieldType.Integer)
    public int bottle_status = 1;

    /**
     * The two values that type takes; the constructor picks BOX_TYPE.
     */
    public static final String BOX_TYPE = "BOX_TYPE";
    public static final String RANK_TYPE = "RANK_TYPE";


    /**
     * These two display strings carry no EADBField annotation, unlike the columns above.
     */
    public String expireTimeString;
    public String publishTimeString;

    public MineBottle(){
        this.type = BOX_TYPE;

    }

    /**
     * boxInfo must be non-null. defeat, liked and both file names stay null, bottle_status stays 1
     * and type stays BOX_TYPE.
     */
    public static MineBottle create(BoxInfo boxInfo){
        MineBottle bottle = new MineBottle();
        bottle.boxid = boxInfo.boxid;
        bottle.jid = boxInfo.jid;
        bottle.md5 = boxInfo.md5;
        bottle.icon_md5 = boxInfo.icon_md5;
        bottle.sendnum = boxInfo.sendnum;
        bottle.visitnum = boxInfo.visitnum;
        bottle.reportednum = boxInfo.reportednum;
        bottle.goodnum = boxInfo.goodnum;
        bottle.seconds = boxInfo.seconds;
        bottle.size = boxInfo.size;
        bottle.ctime = boxInfo.ctime;
        bottle.expire_time = boxInfo.expire_time;
        // Without userinfo, gender, birthday, nickname, avatar and hometown remain null; location
        // and path are copied either way.
        if(boxInfo.userinfo != null){
            bottle.gender = boxInfo.userinfo.gender;
            bottle.birthday = boxInfo.userinfo.birthday;
            bottle.nickname = boxInfo.userinfo.nickname;
            bottle.avatar = boxInfo.userinfo.avatar;
            bottle.hometown = boxInfo.userinfo.hometown;
        }
        bottle.longitude = boxInfo.lng;
        bottle.latitude = boxInfo.lat;
        bottle.city = boxInfo.city;
        // Gson writes a null path as the text "null" rather than leaving the column null.
        bottle.path = new Gson().toJson(boxInfo.path);

        // Builds a new formatter on each call with the same year-month-day pattern as
        // DriftSetting, in the default locale and time zone.
        bottle.create_time = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis())) ;
        return bottle;
    }

    @Override
    public String toString() {
        // The buffer starts at 256 characters and grows as needed. path, hometown, bottle_status
        // and the two display strings are not printed.
        return new StringBuffer(256).append("boxid: ").append(boxid)
                .append(" jid: ").append(jid).append(" md5: ").append(md5)
                .append(" icon_md5: ").append(icon_md5).append(" sendnum: ")
                .append(sendnum).append(" visitnum: ").append(visitnum)
                .append(" reportednum: ").append(reportednum)
                .append(" goodnum: ").append(goodnum)
                .append(" seconds: ").append(seconds)
                .append(" size: ").append(size)
                .append(" ctime: ").append(ctime)
                .append(" expire_time: ").append(expire_time)
                .append(" gender: ").append(gender)
                .append(" birthday: ").append(birthday)
                .append(" nickname: ").append(nickname)
                .append(" avatar: ").append(avatar)
                .append(" longitude: ").append(longitude)
                .append(" latitude: ").append(latitude)
                .append(" city: ").append(city)
                .append(" defeat: ").append(defeat)
                .append(" create_time: ").append(create_time)
                .append(" type: ").append(type)
                .append(" liked: ").append(liked)
                .append(" videofilename: ").append(videofilename)
                .append(" imagefilename: ").append(imagefilename)
                .toString();
    }



    @Override
    public int hashCode() {
        // Matches equals by hashing boxid alone: a null boxid gives 31*1+0 = 31, and any other
        // gives 31 + boxid.hashCode().
        final int prime = 31;
        int result = 1;
        result = prime * result + ((boxid == null) ? 0 : boxid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class must match, so a subclass instance never equals a MineBottle.
        if (getClass() != obj.getClass())
            return false;
        MineBottle other = (MineBottle) obj;
        // Two bottles whose boxid is null count as equal.
        if (boxid == null) {
            if (other.boxid != null)
                return false;
        } else if (!boxid.equals(other.boxid))
            return false;
        return true;
    }
}
