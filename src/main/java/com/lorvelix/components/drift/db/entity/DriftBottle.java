/*
 * Holds a drift bottle as a database row, mapped field by field through EADBField annotations and
 * built from server data. The two create factories copy a Box's or RankInfo's BoxInfo through
 * setBottleInfo, stamp create_time with the local time, and tag the row BOX_TYPE or RANK_TYPE; a
 * rank bottle also carries its defeat count. The two time checks parse create_time back, so they
 * depend on the pattern the factories write. Equality and hashing use boxid alone.
 */
package com.lorvelix.components.drift.db.entity;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.components.drift.entity.Box;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.entity.RankInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DriftBottle implements Serializable {

    public static final String TABLE_NAME = DriftBottle.class.getSimpleName();

    public static final String BOX_TYPE = "BOX_TYPE";
    public static final String RANK_TYPE = "RANK_TYPE";

    /**
     * Day-level pattern used only to compare calendar days; create_time itself is written in the
     * detail pattern below.
     */
    private static String CREATE_TIME_FORMAT = "yyyy年MM月dd日";
    private static String CREATE_TIME_DETAIL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String boxid; //String 漂流瓶ID
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String jid; // String 发送漂流瓶的用户ID
    @EADBField(mode = {EADBField.EADBFieldMode.NotNull, EADBField.EADBFieldMode.Unique})
    public String md5; // String 图片或语音文件名的Md5摘要（消息体）
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String icon_md5; // String 图片或语音文件名的Md5摘要（缩略图）
    /**
     * The count fields are stored as text though they hold integers, so ordering or arithmetic on
     * them needs a conversion first.
     */
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String sendnum; // Int 该漂流瓶被人扔出次数
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String visitnum; // Int 该漂流瓶被人访问的次数
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String reportednum; // Int 该漂流瓶被举报的次数
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String goodnum; // Int 获得砖头的点赞数
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String seconds; // 音频时间长度
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String size; // 文件大小
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String ctime; // String 漂流瓶创建时间
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String expire_time; // String 漂流瓶过期时间
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String gender; // String 用户性别
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String birthday; // String 用户生日
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String nickname; // String 用户昵称
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String avatar; //String 用户头像的Md5摘要
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String hometown; // String 用户家乡
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String longitude;//String 漂流瓶经度
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String latitude; // String 漂流瓶纬度
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String city; // String 漂流瓶所在城市
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String path; // 漂流瓶轨迹
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String defeat; // Int 该用户在榜上击败的用户数
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String create_time; //捞取到本地时间

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String type = BOX_TYPE; // BOX_TYPE：普通漂流瓶 RANK_TYPE：排行榜漂流瓶

    @EADBField(type = EADBField.EADBFieldType.Default)
    public boolean opened = false; // 视频是否打开过
    
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String liked; // 此漂流瓶用户是否已赞，0表示未赞，1表示已赞
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String videofilename; // 视频文件名
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String imagefilename; // 图片文件名

    // 判断是否是今天的漂流瓶
    @Deprecated
    public boolean isTodayBottle() {
        // Passes at once when create_time already holds today's day-level string; otherwise the
        // detail timestamp is parsed and reduced to its day before comparing, both in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(CREATE_TIME_FORMAT);
        String now = sdf.format(new Date());
        if (now.equals(create_time))
            return true;
        try {
            Date created = new SimpleDateFormat(CREATE_TIME_DETAIL_FORMAT).parse(create_time);
            return now.equals(sdf.format(created));
        } catch (Exception e) {
            return false;
        }
    }

    //小于半小时
    public boolean isHalfHousBottle() {
        SimpleDateFormat sdf = new SimpleDateFormat(CREATE_TIME_DETAIL_FORMAT);
        try {
            Date nowDate = sdf.parse(create_time);
            // The millisecond difference is divided as longs, so seconds are truncated before
            // widening to double.
            double subTime = (System.currentTimeMillis() - nowDate.getTime()) / 1000;
            // True only for 0 to 1800 seconds inclusive: a bottle stamped 600 seconds ago passes,
            // one stamped 1801 seconds ago or in the future does not.
            return !(subTime < 0) && subTime <= 30*60;
        } catch (Exception e) {
        }
        // A create_time that fails to parse, including null, falls through to false.
        return false;
    }

    public static DriftBottle create(Box box) {
        // Without a box or its boxinfo there is nothing to copy, so null is returned instead of an
        // empty bottle.
        if(box == null || box.boxinfo == null)
            return null;

        DriftBottle driftBottle = new DriftBottle();
        setBottleInfo(driftBottle, box.boxinfo);
        // The stamp records when the bottle arrived locally, in the detail pattern that both time
        // checks parse.
        driftBottle.create_time = new SimpleDateFormat(CREATE_TIME_DETAIL_FORMAT).format(new Date(System.currentTimeMillis()));

        return driftBottle;
    }

    public static DriftBottle create(RankInfo rankInfo) {
        if(rankInfo == null || rankInfo.boxinfo == null)
            return null;

        DriftBottle driftBottle = new DriftBottle();
        setBottleInfo(driftBottle, rankInfo.boxinfo);
        // defeat is stored as text, like the other counts.
        driftBottle.defeat = String.valueOf(rankInfo.defeat);
        driftBottle.type = RANK_TYPE;
        driftBottle.create_time = new SimpleDateFormat(CREATE_TIME_DETAIL_FORMAT).format(new Date(System.currentTimeMillis()));

        return driftBottle;
    }

    /**
     * Copies server fields onto an existing bottle in place. Most fields are overwritten
     * unconditionally; expire_time, the user fields and path have the conditions below. boxInfo
     * must be non-null because its fields are read directly.
     */
    public static void setBottleInfo(DriftBottle driftBottleInfo, BoxInfo boxInfo) {
        driftBottleInfo.boxid = boxInfo.boxid;
        driftBottleInfo.jid = boxInfo.jid;
        driftBottleInfo.md5 = boxInfo.md5;
        driftBottleInfo.icon_md5 = boxInfo.icon_md5;
        driftBottleInfo.sendnum = boxInfo.sendnum;
        driftBottleInfo.visitnum = boxInfo.visitnum;
        driftBottleInfo.reportednum = boxInfo.reportednum;
        driftBottleInfo.goodnum = boxInfo.goodnum;
        driftBottleInfo.seconds = boxInfo.seconds;
        driftBottleInfo.size = boxInfo.size;
        driftBottleInfo.ctime = boxInfo.ctime;
        // An empty or null server expiry leaves the bottle's current expire_time in place.
        if(!TextUtils.isEmpty(boxInfo.expire_time))
            driftBottleInfo.expire_time =  boxInfo.expire_time;

        // Without userinfo the five user fields keep their previous values, which are null on a
        // fresh bottle.
        if(boxInfo.userinfo != null) {
            driftBottleInfo.gender = boxInfo.userinfo.gender;
            driftBottleInfo.birthday = boxInfo.userinfo.birthday;
            driftBottleInfo.nickname = boxInfo.userinfo.nickname;
            driftBottleInfo.avatar = boxInfo.userinfo.avatar;
            driftBottleInfo.hometown = boxInfo.userinfo.hometown;
        }

        driftBottleInfo.longitude = boxInfo.lng;
        driftBottleInfo.latitude = boxInfo.lat;
        driftBottleInfo.city = boxInfo.city;
        
        // The path is filled only when the bottle has none yet, so a stored route is never
        // replaced; a fresh bottle from create always qualifies.
        if(TextUtils.isEmpty(driftBottleInfo.path)) {
        	if(boxInfo.path != null && !boxInfo.path.isEmpty()) {
        		Gson gson = new GsonBuilder().create();
        		List<String> positions = boxInfo.path;
        		// The position list becomes a JSON array string so it fits the single text column.
        		String text = !(gson instanceof Gson) ? gson.toJson(positions) : NBSGsonInstrumentation.toJson(gson, positions);
        		driftBottleInfo.path = text;
        	}
        }
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(256);
        buffer.append("boxid: ").append(boxid);
        buffer.append(" jid: ").append(jid);
        buffer.append(" md5: ").append(md5);
        buffer.append(" icon_md5: ").append(icon_md5);
        buffer.append(" sendnum: ").append(sendnum);
        buffer.append(" visitnum: ").append(visitnum);
        buffer.append(" reportednum: ").append(reportednum);
        buffer.append(" goodnum: ").append(goodnum);
        buffer.append(" seconds: ").append(seconds);
        buffer.append(" size: ").append(size);
        buffer.append(" ctime: ").append(ctime);
        buffer.append(" expire_time: ").append(expire_time);
        buffer.append(" gender: ").append(gender);
        buffer.append(" birthday: ").append(birthday);
        buffer.append(" nickname: ").append(nickname);
        buffer.append(" avatar: ").append(avatar);
        buffer.append(" longitude: ").append(longitude);
        buffer.append(" latitude: ").append(latitude);
        buffer.append(" city: ").append(city);
        buffer.append(" defeat: ").append(defeat);
        buffer.append(" create_time: ").append(create_time);
        buffer.append(" type: ").append(type);
        buffer.append(" liked: ").append(liked);
        buffer.append(" videofilename: ").append(videofilename);
        buffer.append(" imagefilename: ").append(imagefilename);
        return buffer.toString();
    }

   
    @Override
    public int hashCode() {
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
        if (getClass() != obj.getClass())
            return false;
        DriftBottle other = (DriftBottle) obj;
        // Two bottles with null boxid are equal; no other field is compared.
        if (boxid == null) {
	        if (other.boxid != null)
	            return false;
        } else if (!boxid.equals(other.boxid))
            return false;
        return true;
    }
}
