/*
 * Sends user profile changes. Each constructor fills one group of fields, and encode turns every
 * set field into a qd_kv pair in qd_update_user. It then composes the mailer, encrypts it under
 * RC4Key's current key and prefixes the length. A String field is unset when null, and an int
 * field when negative; empty strings and zeros are still sent. Text values go as UTF-8 and int
 * values as PacketHeader bytes.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;
import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;
import qd.protocol.messages.qd_update_user_req;


public class UpdateUserReq extends MsgReq {
	private static final String TAG = UpdateUserReq.class.getSimpleName();
	private String mNick = null;
	private String mGender = null;
	private String mAvatar = null;
	private String mBirthday = null;
    private String mMood = null; //心情
	private String mBio = null; //个人简述
	private String mRelaShip = null; //关系
	private String mVocation = null; //行业
	private String mCompany = null; //公司
	private String mEducation = null; //教育经历
	private String mHometown = null; //故乡
	private String mBgUrl = null; // 背景图片url
    private int mShowPreview = -1;//show_preview flag, not sent when negative
	private int mMute = -1;//mute flag, not sent when negative
    private String mVcr = null;
    private String mLabels = null;
    private String mBlackboard = null;
    private String mFeelingDesc = null;
    private String mCollege = null;
    private String mDepartment = null;
    private String mLivingAt = null;
    /**
     * Province and city are sent only when at least 0, so the -1 default leaves them out.
     */
    private int mProvince = -1;
    private int mCity = -1;
    /**
     * Set together by the privacy-setting constructor: the key names the setting, and mSetting
     * holds its integer value.
     */
    private String mSettingKey = null;
    private int mSetting = -1;

	public UpdateUserReq(String nick, String gender, String avatar,
			String birthday) {
        // Every constructor uses type 100003 with no sender or receiver, and draws a new serial.
        super(100003, null, null, null, null);
		this.mNick = nick;
		this.mGender = gender;
		this.mAvatar = avatar;
		this.mBirthday = birthday;
	}

	/**
	 * Sets ten text fields; any passed as null is left out of the request.
	 */
	public UpdateUserReq(String nick, String avatar, String mood, String birthday,
			String bio, String relationship, String vocation,
			String company, String education, String hometown) {
		super(100003, null, null, null, null);
		this.mNick = nick;
		this.mAvatar = avatar;
		this.mBirthday = birthday;
		this.mMood = mood;
		this.mBio = bio;
		this.mRelaShip = relationship;
		this.mVocation = vocation;
		this.mCompany = company;
		this.mEducation = education;
		this.mHometown = hometown;
	}

    /**
     * Only labels and background are set, sent under the keys "labels" and "background".
     */
    public UpdateUserReq(String labels, String bgUrl) {
        super(100003, null, null, null, null);
        this.mLabels = labels;
        this.mBgUrl = bgUrl;
    }

	public UpdateUserReq(String vcr) {
		super(100003, null, null, null, null);
		this.mVcr = vcr;
	}

	/**
	 * Sex and birthday become decimal text, e.g. sex 1 and birthday 19900101 become "1" and
	 * "19900101". Province and city stay ints, sent as PacketHeader bytes.
	 */
	public UpdateUserReq(int sex, int birthday, int province, int city) {
		super(100003, null, null, null, null);
		this.mGender = String.valueOf(sex);
		this.mBirthday = String.valueOf(birthday);
		this.mProvince = province;
		this.mCity = city;
	}

	/**
	 * feelingDesc, college and department go out through the table loop in encode, under
	 * feeling_desc, college and department.
	 */
	public UpdateUserReq(String nick, String feelingDesc, String college, String department, String bio) {
		super(100003, null, null, null, null);
		this.mNick = nick;
		this.mFeelingDesc = feelingDesc;
		this.mCollege = college;
		this.mDepartment = department;
		this.mBio = bio;
	}

	/**
	 * livingAt goes out under the key "living_at" through the table loop in encode.
	 */
	public UpdateUserReq(String nick, String avatar, String birthday, String relationship, String livingAt,
			String mood, String gender) {
		super(100003, null, null, null, null);
		this.mNick = nick;
		this.mAvatar = avatar;
		this.mBirthday = birthday;
		this.mRelaShip = relationship;
		this.mLivingAt = livingAt;
		this.mMood = mood;
		this.mGender = gender;
	}

	/**
	 * One privacy setting: 0 messages, 1 story comments, 2 story views, 3 strangers.
	 */
	public UpdateUserReq(int fieldSelector, String value) {
		super(100003, null, null, null, null);
		// fieldSelector indexes the key table, so only 0 to 3 work and any other value throws
		// ArrayIndexOutOfBoundsException. For example, 2 picks "pref_story_view".
		this.mSettingKey = new String[]{"pref_message", "pref_story_comment", "pref_story_view", "pref_story_stranger"}[fieldSelector];
		// value must parse as an int, or Integer.parseInt throws NumberFormatException; "1" gives
		// mSetting 1.
		this.mSetting = Integer.parseInt(value);
	}

	public static UpdateUserReq blackboard(String blackboard) {
		// The null arguments select the four-String constructor, since null cannot bind to the int
		// overload. So every other field stays unset and only blackboard is sent.
		UpdateUserReq req = new UpdateUserReq(null, null, null, null);
		req.mBlackboard = blackboard;
		return req;
	}

	/**
	 * Both flags are sent whenever at least 0. For example, (1, 0) sends show_preview 1 and mute
	 * 0, while -1 leaves a flag out.
	 */
	public UpdateUserReq(int showPreview, int mute){
		super(100003, null, null, null, null);
		this.mShowPreview = showPreview;
		this.mMute = mute;
	}

	@Override
	public byte[] encode() {
		// Pairs are added in a fixed order: the text fields, then the table-driven ones, then the
		// privacy setting, province, city, show_preview and mute.
		List<qd_kv> attr = new ArrayList<qd_kv>();
		if (mNick != null) {
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("nickname");
			kvBuilder.qd_value(ByteString.encodeUtf8(mNick));
			attr.add(kvBuilder.build());
		}
		if (mLabels != null) {
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("labels");
			kvBuilder.qd_value(ByteString.encodeUtf8(mLabels));
			attr.add(kvBuilder.build());
		}
		if (mGender != null) {
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("gender");
			kvBuilder.qd_value(ByteString.encodeUtf8(mGender));
			attr.add(kvBuilder.build());
		}
		if (mAvatar != null) {
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("avatar");
			kvBuilder.qd_value(ByteString.encodeUtf8(mAvatar));
			attr.add(kvBuilder.build());
		}
		if (mBirthday != null) {
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("birthday");
			kvBuilder.qd_value(ByteString.encodeUtf8(mBirthday));
			attr.add(kvBuilder.build());
		}
		if (mMood != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("mood");
			kvBuilder.qd_value(ByteString.encodeUtf8(mMood));
			attr.add(kvBuilder.build());
		}
		if (mBio != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("bio");
			kvBuilder.qd_value(ByteString.encodeUtf8(mBio));
			attr.add(kvBuilder.build());
		}
		if (mRelaShip != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("relationship");
			kvBuilder.qd_value(ByteString.encodeUtf8(mRelaShip));
			attr.add(kvBuilder.build());
		}
		if (mVocation != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("vocation");
			kvBuilder.qd_value(ByteString.encodeUtf8(mVocation));
			attr.add(kvBuilder.build());
		}
		if (mCompany != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("company");
			kvBuilder.qd_value(ByteString.encodeUtf8(mCompany));
			attr.add(kvBuilder.build());
		}
		if (mEducation != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("education");
			kvBuilder.qd_value(ByteString.encodeUtf8(mEducation));
			attr.add(kvBuilder.build());
		}
		if (mHometown != null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("hometown");
			kvBuilder.qd_value(ByteString.encodeUtf8(mHometown));
			attr.add(kvBuilder.build());
		}
		if(mBgUrl!=null){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("background");
			kvBuilder.qd_value(ByteString.encodeUtf8(mBgUrl));
			attr.add(kvBuilder.build());
		}

        if (mBlackboard != null) {
            qd_kv.Builder kvBuilder = new qd_kv.Builder();
            kvBuilder.qd_key("blackboard");
            kvBuilder.qd_value(ByteString.encodeUtf8(mBlackboard));
            attr.add(kvBuilder.build());
        }

        if (mVcr != null) {
            qd_kv.Builder kvBuilder = new qd_kv.Builder();
            kvBuilder.qd_key("vcr");
            kvBuilder.qd_value(ByteString.encodeUtf8(mVcr));
            attr.add(kvBuilder.build());
        }

		// Each row pairs a wire key with its field, and null values are skipped. A new text field
		// can be added as one more row.
		String[][] texts = {{"feeling_desc", mFeelingDesc}, {"college", mCollege}, {"department", mDepartment},
				{"living_at", mLivingAt}};
		for (String[] t : texts) {
			if (t[1] != null) {
				attr.add(new qd_kv.Builder().qd_key(t[0]).qd_value(ByteString.encodeUtf8(t[1])).build());
			}
		}
		// Checked by key rather than value, so a parsed setting of any int, negative included, is
		// sent.
		if (mSettingKey != null) {
			// The setting value is sent as PacketHeader bytes, like the other ints. For example,
			// (0, "1") sends "pref_message" with the bytes for 1.
			attr.add(new qd_kv.Builder().qd_key(mSettingKey).qd_value(ByteString.of(new PacketHeader(mSetting).toBytes())).build());
		}
		if (mProvince >= 0) {
			attr.add(new qd_kv.Builder().qd_key("province").qd_value(ByteString.of(new PacketHeader(mProvince).toBytes())).build());
		}
		if (mCity >= 0) {
			attr.add(new qd_kv.Builder().qd_key("city").qd_value(ByteString.of(new PacketHeader(mCity).toBytes())).build());
		}
		if(mShowPreview >= 0){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("show_preview");
			kvBuilder.qd_value(ByteString.of(new PacketHeader(mShowPreview).toBytes()));
			attr.add(kvBuilder.build());
		}
		if(mMute >= 0){
			qd_kv.Builder kvBuilder = new qd_kv.Builder();
			kvBuilder.qd_key("mute");
			kvBuilder.qd_value(ByteString.of(new PacketHeader(mMute).toBytes()));
			attr.add(kvBuilder.build());
		}

		qd_update_user_req.Builder updateUserBuilder = new qd_update_user_req.Builder();
		updateUserBuilder.user_attributes(attr);

		qd_request.Builder builder = new qd_request.Builder();
		builder.qd_update_user(updateUserBuilder.build());
        // The mailer is encoded, then encrypted, then length-prefixed. addLen's length counts the
        // encrypted bytes.
        byte[] msg =  encodeReq(TAG, builder.build()).encode();
        byte[] enMsg = CipherUtil.encrypt(msg , RC4Key.getInstance().curKey);
		return addLen(enMsg);
	}

	@Override
	protected qd_mailer encodeReq(String tag, qd_request reqBody) {
		qd_mailer mailer = Protocol.composeQdMailer(this.serialId, reqBody,
				this.msgType, this.senderId, this.senderType, this.receiverId,
				this.receiverType, serviceId);
		// Type 100003 is never 100019, so the full mailer text, including every attribute, is
		// always dumped.
		if (msgType != 100019) {
			dumpReqStr(tag, mailer.toString());
		}
		return mailer;
	}

}
