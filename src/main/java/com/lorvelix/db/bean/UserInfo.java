/*
 * Holds one user's profile as a bean whose EADBField-annotated fields carry a column type or mode
 * for each value. Two static converters build an instance from a GetUserResp or a QdUserInfo, and
 * each copies a different subset of fields. The list converter applies the QdUserInfo one to each
 * element in turn. Helpers pick the name to show, test that the profile is complete and the user
 * is a buddy, and map gender codes to labels, while queryTableById links a converted copy to the
 * stored row with the same jid.
 */
package com.lorvelix.db.bean;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.annotate.EADBField.EADBFieldMode;
import com.lorvelix.common.db.annotate.EADBField.EADBFieldType;
import com.lorvelix.protocol.model.GetUserResp;
import com.lorvelix.protocol.model.QdUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as mute, top and rowid, which this class assigns but does not declare, come from
 * ChatSettingData or its ancestors.
 */
public class UserInfo extends ChatSettingData{

	public static final int PREF_STORY_STRANGER_ALLOW = 1;
	public static final int PREF_STORY_STRANGER_ALLOW_NO = 0;

	/**
	 * getSimpleName yields "UserInfo", so renaming the class changes this name as well.
	 */
	public static final String TABLE_NAME = UserInfo.class.getSimpleName();
	/** The column of alias. */
	public static final String Alias = "alias";

	/**
	 * queryTableById finds the stored copy by jid, and the annotation gives jid the NotNull and
	 * Unique modes.
	 */
	@EADBField(mode = {EADBFieldMode.NotNull, EADBFieldMode.Unique})
	public String jid;
	/**
	 * Holds a code that getGender and isGirl compare with GENDER_MALE "m" and GENDER_FEMALE "f".
	 */
	@EADBField(type = EADBFieldType.Text)
	public String gender; // 性别
	@EADBField(type = EADBFieldType.Text)
	public String birthday;
	@EADBField(type = EADBFieldType.Text)
	public String nickname;
	/**
	 * When alias is still non-blank after trimming, getDispalyNick shows it instead of nickname;
	 * only convertQdUserInfoToUserInfo fills it.
	 */
	@EADBField(type = EADBFieldType.Text)
	public String alias;
	@EADBField(type = EADBFieldType.Text)
	public String avatar;
	/**
	 * Neither converter sets local_avatar or local_thumbal_avatar, so they keep whatever the
	 * caller assigns.
	 */
	@EADBField(type = EADBFieldType.Text)
	public
	String local_avatar;
	@EADBField(type = EADBFieldType.Text)
	public
	String local_thumbal_avatar;
	@EADBField(type = EADBFieldType.Text)
	public String email;
	@EADBField(type = EADBFieldType.Text)
	public String platform; // android
	@EADBField(type = EADBFieldType.Text)
	public String device_token;
	@EADBField(type = EADBFieldType.Text)
	public String device_id;
	@EADBField(type = EADBFieldType.Text)
	public String device_type;
	@EADBField(type = EADBFieldType.Text)
	public String app_verison;
	@EADBField(type = EADBFieldType.Integer)
	public int show_preview;
	/**
	 * Starts at 0, and neither converter sets it.
	 */
	@EADBField(type = EADBFieldType.Integer)
	public int auto_destroy = 0;
	@EADBField(type = EADBFieldType.Integer)
	public int vip;
	@EADBField(type = EADBFieldType.Text)
    public String phone;
    @EADBField(type = EADBFieldType.Text)
    public String bio;
    @EADBField(type = EADBFieldType.Text)
    public String lables;
    @EADBField(type = EADBFieldType.Text)
    public String mood;
    @EADBField(type = EADBFieldType.Text)
    public String vocation;
    @EADBField(type = EADBFieldType.Text)
    public String company;
    @EADBField(type = EADBFieldType.Text)
    public String hometown;
    @EADBField(type = EADBFieldType.Text)
    public String relationship;
    @EADBField(type = EADBFieldType.Text)
    public String education;
    @EADBField(type = EADBFieldType.Text)
    public String position;
    @EADBField(type = EADBFieldType.Integer)
    public int com_contact;
    /**
     * isBuddy treats only 1 as true; convert writes 1 or 0 from a boolean, while
     * convertQdUserInfoToUserInfo copies the int unchanged, so any other value reads as not a
     * buddy.
     */
    @EADBField(type = EADBFieldType.Integer)
    public
    int is_buddy; //0 false 1 true
    @EADBField(type = EADBFieldType.Text)
    public
    String background;
    /**
     * scenario, meet_time, care, care_from and pin_ids are filled only by
     * convertQdUserInfoToUserInfo.
     */
    @EADBField(type = EADBFieldType.Integer)
    public int scenario;
    @EADBField(type = EADBFieldType.Integer)
    public int meet_time;
    @EADBField(type = EADBFieldType.Integer)
    public int care;
    @EADBField(type = EADBFieldType.Integer)
    public int care_from;
    @EADBField(type = EADBFieldType.Text)
    public String pin_ids;
    /**
     * diamond, living_at, school, school_id, _status, status_time, score, avatar_count and the
     * four pref_ fields are filled only by convert.
     */
    @EADBField(type = EADBFieldType.Integer)
    public int diamond;
    @EADBField(type = EADBFieldType.Integer)
    public int star;
    @EADBField(type = EADBFieldType.Text)
    public
    String vcr;
    @EADBField(type = EADBFieldType.Text)
    public
    String living_at;
    @EADBField(type = EADBFieldType.Text)
    public
    String school;
    @EADBField(type = EADBFieldType.Integer)
    public
    int school_id;
    @EADBField(type = EADBFieldType.Text)
    public
    String _status;
    @EADBField(type = EADBFieldType.Integer)
    public
    int status_time;
    @EADBField(type = EADBFieldType.Integer)
    public
    int score;
    @EADBField(type = EADBFieldType.Integer)
    public
    int avatar_count;

    @EADBField(type = EADBFieldType.Integer)
    public int pref_message;
    @EADBField(type = EADBFieldType.Integer)
    public int pref_story_comment;
    @EADBField(type = EADBFieldType.Integer)
    public int pref_story_view;
    @EADBField(type = EADBFieldType.Integer)
    public int pref_story_stranger;

    @EADBField(type = EADBFieldType.Integer)
    public int _state;

    @EADBField(type = EADBFieldType.Text)
    public String vip_jid;
    @EADBField(type = EADBFieldType.Text)
    public String vip_type;

    @EADBField(type = EADBFieldType.Integer)
    public int is_relation;
    @EADBField(type = EADBFieldType.Integer)
    public int rebuddy_count;
    @EADBField(type = EADBFieldType.Integer)
    public int capture_count;
    @EADBField(type = EADBFieldType.Integer)
    public int rebuddy_show_threshold;
    @EADBField(type = EADBFieldType.Integer)
    public int buddy_count;

    /**
     * Unlike the fields above, it has no EADBField annotation, and neither converter sets it;
     * toString still prints it.
     */
    public int selected = 0;


	/**
	 * Copies a GetUserResp into a new instance field by field and returns null for null input.
	 * alias, the local avatar paths, scenario, meet_time, care, care_from, pin_ids, top,
	 * auto_destroy and the row id are not set, so they keep their initial values until the caller
	 * or queryTableById fills them.
	 */
	public static UserInfo convert(GetUserResp o) {
        if (o == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.jid = o.mJid;
        user.gender = o.mGender;
        user.birthday = o.mBirthday;
        user.nickname = o.mNickname;
        user.avatar = o.mAvatar;
        user.email = o.mEmail;
        user.platform = o.mPlatform;
        user.device_id = o.mDeviceId;
        user.device_token = o.mDeviceToken;
        user.device_type = o.mDeviceType;
        user.app_verison = o.mAppVersion;
        user.show_preview = o.mShowPreview;
        user.phone = o.mPhone;
        user.vip = o.mVip;
        user.bio = o.mBio;
        user.lables = o.mLables;
        user.mood = o.mMood;
        user.vocation = o.mVocation;
        user.company = o.mCompany;
        user.hometown = o.mHometown;
        user.relationship = o.mRelationship;
        user.education = o.mEducation;
        user.position = o.mPosition;
        user.com_contact = o.mComContact;
        // Turns the boolean into the 1 or 0 that isBuddy reads.
        user.is_buddy = o.mIsBuddy ? 1 : 0;
        user.background = o.mBackground;
        user.diamond = o.mDiamond;
        user.star = o.mStar;
        user._state = o.mState;
        user.vcr = o.mVcr;
        // mute is inherited; this converter sets it but not top.
        user.mute = o.mMute;
        user.living_at = o.mLivingAt;
        user.school = o.mSchool;
        user.school_id = o.mSchoolId;
        user._status = o.mStatus;
        user.status_time = o.mStatusTime;
        user.score = o.mScore;
        user.avatar_count = o.mAvatarCount;

        user.pref_message = o.mPrefMessage;
        user.pref_story_comment = o.mPrefStoryComment;
        user.pref_story_view = o.mPrefStoryView;
        user.pref_story_stranger = o.mPrefStoryStranger;

        user.vip_jid = o.mVipJid;
        user.vip_type = o.mVipType;

        user.is_relation = o.mIsRelation;
        user.rebuddy_count=o.mRebuddyCount;
        user.capture_count=o.mCaptureCount;
        user.rebuddy_show_threshold=o.mRebuddyShowThreshold;
        user.buddy_count = o.mBuddyCount;

        return user;
    }

    /**
     * TextUtils.isEmpty checks only for null or zero length, so a value made of spaces passes. For
     * example, nickname "Ann", birthday " " and gender "f" give true, while a null birthday gives
     * false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(gender);
    }

    /**
     * Trims alias and falls back to nickname when alias is null or blank. For example, alias "  Bo
     * " gives "Bo", and alias "   " with nickname "Ann" gives "Ann". The nickname comes back
     * untrimmed and may be null.
     */
    public String getDispalyNick() {
        String name = alias;
        if (name != null) {
            name = name.trim();
        }
        if (TextUtils.isEmpty(name)) {
            name = nickname;
        }
        return name;
    }

    /**
     * True only when the argument equals "f"; null or empty gives false.
     */
    public static boolean isGirl(String jid) {
        return !TextUtils.isEmpty(jid) && GENDER_FEMALE.equals(jid);
    }

    public boolean isBuddy() {
        return is_buddy == 1;
    }
	public static final String GENDER_MALE="m";
	public static final String GENDER_FEMALE="f";

	/**
	 * Returns "男" for "m" and for null or empty input, and "女" for any other non-empty value, so a
	 * code such as "x" also maps to "女".
	 */
	public static String getGender(String gender) {
		if(!TextUtils.isEmpty(gender)) {
			return gender.equals(GENDER_MALE) ? "男" : "女";
		} else {
			return "男";
		}
	}

    /**
     * Builds a new instance from a QdUserInfo and returns null for null input. Unlike convert it
     * also sets alias, scenario, meet_time, care, care_from, pin_ids and top, and it leaves
     * diamond, living_at, school, school_id, _status, status_time, score, avatar_count and the
     * pref_ fields at their initial values.
     */
    public static UserInfo convertQdUserInfoToUserInfo(QdUserInfo qdUserInfo) {
        if (qdUserInfo == null) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.jid = qdUserInfo.jid;
        user.gender = qdUserInfo.gender;
        user.birthday = qdUserInfo.birthday;
        user.nickname = qdUserInfo.nickname;
        user.alias = qdUserInfo.alias;
        user.avatar = qdUserInfo.avatar;
        user.email = qdUserInfo.email;
        user.platform = qdUserInfo.platform;
        user.device_token = qdUserInfo.device_token;
        user.device_id = qdUserInfo.device_id;
        user.device_type = qdUserInfo.device_type;
        user.app_verison = qdUserInfo.app_verison;
        user.show_preview = qdUserInfo.show_preview;
        user.vip = qdUserInfo.vip;
        user.phone = qdUserInfo.phone;
        user.bio = qdUserInfo.bio;
        user.lables = qdUserInfo.lables;
        user.mood = qdUserInfo.mood;
        user.vocation = qdUserInfo.vocation;
        user.company = qdUserInfo.company;
        user.hometown = qdUserInfo.hometown;
        user.relationship = qdUserInfo.relationship;
        user.education = qdUserInfo.education;
        user.position = qdUserInfo.position;
        user.com_contact = qdUserInfo.com_contact;
        user.is_buddy = qdUserInfo.is_buddy;
        user.background = qdUserInfo.background;
        user.scenario = qdUserInfo.scenario;
        user.meet_time = qdUserInfo.meet_time;
        user.care = qdUserInfo.care;
        user.care_from = qdUserInfo.care_from;
        user.pin_ids = qdUserInfo.pin_ids;
        user.star = qdUserInfo.star;
        user.vcr = qdUserInfo.vcr;
        user._state = qdUserInfo._state;
        user.vip_type = qdUserInfo.vip_type;
        user.vip_jid = qdUserInfo.vip_jid;
        user.top= qdUserInfo.top;
        user.mute = qdUserInfo.mute;
        user.is_relation = qdUserInfo.is_relation;
        user.rebuddy_count = qdUserInfo.rebuddy_count;
        user.capture_count = qdUserInfo.capture_count;
        user.rebuddy_show_threshold = qdUserInfo.rebuddy_show_threshold;
        user.buddy_count = qdUserInfo.buddy_count;
        return user;
    }

    /**
     * Keeps the input's size and order: null input gives null, an empty list gives an empty list,
     * and a null element becomes a null entry, because convertQdUserInfoToUserInfo returns null
     * for it.
     */
    public static List<UserInfo> convertQdUserInfoArrayToUserInfoArray(List<QdUserInfo> qdUserInfoArray) {
        if(qdUserInfoArray == null) {
            return null;
        }
        List<UserInfo> users = new ArrayList<UserInfo>();
        for(int i=0;i<qdUserInfoArray.size();i++){
            UserInfo userInfo = convertQdUserInfoToUserInfo(qdUserInfoArray.get(i));
            users.add(userInfo);
        }
        return users;
    }

    @Override
    public String toString() {
        // Prints the fields declared here plus selected, except is_relation, rebuddy_count,
        // capture_count, rebuddy_show_threshold and buddy_count; inherited fields are not printed.
        return "UserInfo [jid=" + jid + ", gender=" + gender + ", birthday="
                + birthday + ", nickname=" + nickname + ", alias=" + alias
                + ", avatar=" + avatar + ", local_avatar=" + local_avatar
                + ", local_thumbal_avatar=" + local_thumbal_avatar + ", email="
                + email + ", platform=" + platform + ", device_token="
                + device_token + ", device_id=" + device_id + ", device_type="
                + device_type + ", app_verison=" + app_verison
                + ", show_preview=" + show_preview + ", vip=" + vip + ", phone="
                + phone + ", bio=" + bio + ", lables=" + lables + ", mood="
                + mood + ", vocation=" + vocation + ", company=" + company
                + ", hometown=" + hometown + ", relationship=" + relationship
                + ", education=" + education + ", position=" + position
                + ", com_contact=" + com_contact + ", is_buddy=" + is_buddy
                + ", background=" + background + ", scenario=" + scenario
                + ", meet_time=" + meet_time + ", care=" + care + ", care_from="
                + care_from + ", auto_destroy=" + auto_destroy + ", pin_ids="
                + pin_ids + ", diamond=" + diamond + ", star=" + star + ", vcr="
                + vcr + ", living_at=" + living_at + ", school=" + school
                + ", school_id=" + school_id + ", _status=" + _status
                + ", status_time=" + status_time + ", score=" + score
                + ", avatar_count=" + avatar_count + ", pref_message="
                + pref_message + ", pref_story_comment=" + pref_story_comment
                + ", pref_story_view=" + pref_story_view
                + ", pref_story_stranger=" + pref_story_stranger + ", _state="
                + _state + ", vip_jid=" + vip_jid + ", vip_type=" + vip_type
                + ", selected=" + selected + "]";
    }


    /**
     * Takes the row id of this user's stored record (by jid), so saving this copy updates it;
     * unchanged when none is stored.
     */
    public void queryTableById() {
        // Looks the row up through UserInfoDAO by the current jid, so jid has to be set first; the
        // returned object is used only for its row id.
        UserInfo stored = com.lorvelix.db.dao.UserInfoDAO.queryUserInfoByJid(jid);
        if (stored != null) {
            // Only rowid is taken; the stored copy's other fields never overwrite this instance's
            // values.
            rowid = stored.rowid;
        }
    }
}
