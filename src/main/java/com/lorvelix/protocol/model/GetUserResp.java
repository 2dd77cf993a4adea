/*
 * Decodes a get-user response from a qd_mailer into public fields. It copies the result code into
 * ret and then walks the returned attribute list, matching each key against the GetUserReq
 * constants. Each value is decoded either as a string with ProtocolCodec.decodeString or as an int
 * with PacketHeader.toInt. Keys it does not recognise are only logged. Attributes missing from the
 * response leave their field at the Java default (null, 0 or false), or false for mIsBuddy.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.utils.Logger;

import java.io.Serializable;
import java.util.List;

import qd.protocol.messages.qd_get_user_res;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;

public class GetUserResp extends MsgResp implements Serializable {

    /**
     * Fixed serialization id. Changing it makes instances serialized with the current value
     * unreadable.
     */
    private static final long serialVersionUID = -366879569057722666L;
    private final static String TAG = "GetUserResp";
    public String mGender;
    public String mBirthday;
    public String mNickname;
    public String mAvatar;
    public String mPlatform;
    public String mAppVersion;
    public String mDeviceId;
    public String mDeviceType;
    public String mDeviceToken;
    /**
     * Stays 0 if the show_preview key never arrives, but becomes 1 when the key arrives with a
     * value that is not exactly 4 bytes.
     */
    public int mShowPreview;
    public String mJid;
    public String mPhone;
    /**
     * True only when the decoded is_buddy integer is above 0; any zero or negative value leaves it
     * false.
     */
    public boolean mIsBuddy = false;
    public String mRelationship;
    public String mLables;
    public String mMood;
    public String mVocation;
    public String mCompany;
    public String mBio;
    public String mEmail;
    public String mPosition;
    public String mEducation;
    public String mHometown;
    public String mVcr;
    public int mComContact;
    public String mBackground;
    public int mDiamond;
    public int mState;
    public int mMute;
    public int mStar;
    public int mVip;
    public String mSchool;
    public int mSchoolId;
    public String mLivingAt;
    public String mStatus;
    public int mStatusTime;
    public int mScore;
    public int mAvatarCount;
    public int mPrefMessage;
    public int mPrefStoryView;
    public int mPrefStoryComment;
    public int mPrefStoryStranger;
    public String mVipType;
    public String mVipJid;
    public int mIsRelation;
    public int mRebuddyCount;
    public int mCaptureCount;
    public int mBuddyCount;
    public int mRebuddyShowThreshold;

    public Integer ret;


    /**
     * Dereferences mailer.response_set.qd_get_user and its attribute list without null checks. A
     * mailer lacking a get-user response therefore makes this constructor throw
     * NullPointerException.
     */
    public GetUserResp(qd_mailer mailer) {
        super(mailer);
        qd_get_user_res getUserRes = mailer.response_set.qd_get_user;
        ret = getUserRes.qd_result;
        List<qd_kv> attrs = getUserRes.user_attributes;
        // Keys are checked in a single else-if chain, so each attribute sets at most one field. If
        // the server repeats a key, the later value overwrites the earlier one.
        for (int i = 0; i < attrs.size(); i++) {
            qd_kv kv = attrs.get(i);
            if (GetUserReq.KEY_GENDER.equals(kv.qd_key)) {
                mGender = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_BIRTHDAY.equals(kv.qd_key)) {
                mBirthday = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_NICKNAME.equals(kv.qd_key)) {
                mNickname = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_AVATAR.equals(kv.qd_key)) {
                mAvatar = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_PLATFORM.equals(kv.qd_key)) {
                mPlatform = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_APP_VERSION.equals(kv.qd_key)) {
                mAppVersion = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_DEVICE_ID.equals(kv.qd_key)) {
                mDeviceId = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_DEVICE_TYPE.equals(kv.qd_key)) {
                mDeviceType = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_DEVICE_TOKEN.equals(kv.qd_key)) {
                mDeviceToken = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_JID.equals(kv.qd_key)) {
                mJid = ProtocolCodec.decodeString(kv.qd_value);

            } else if (GetUserReq.KEY_CELLPHONE.equals(kv.qd_key)) {
                mPhone = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_SHOW_PREVIEW.equals(kv.qd_key)) {
                // Exactly 4 bytes are decoded through a PacketHeader at offset 0. A 3-byte, 5-byte
                // or null value falls through to the else branch and yields 1.
                if (kv.qd_value != null && kv.qd_value.toByteArray().length == 4) {
                    PacketHeader header = new PacketHeader();
                    header.decode(kv.qd_value.toByteArray(),0);
                    mShowPreview = header.getValue();
                } else {
                    mShowPreview = 1;
                }
            } else if (GetUserReq.KEY_IS_BUDDY.equals(kv.qd_key)) {
                mIsBuddy = PacketHeader.toInt(kv.qd_value) > 0;

            } else if (GetUserReq.KEY_RELATIONSHIP.equals(kv.qd_key)) {
                mRelationship = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_LABELS.equals(kv.qd_key)) {
                mLables = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_VOCATION.equals(kv.qd_key)) {
                mVocation = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_COMPANY.equals(kv.qd_key)) {
                mCompany = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_HOMETOWN.equals(kv.qd_key)) {
                mHometown = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_COMMON_CONTACT.equals(kv.qd_key)){
                mComContact = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_BACKGROUND.equals(kv.qd_key)){
                mBackground = ProtocolCodec.decodeString(kv.qd_value);

            } else if (GetUserReq.KEY_DIAMOND.equals(kv.qd_key)) {
                mDiamond = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_STATE.equals(kv.qd_key)) {
                mState = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_MUTE.equals(kv.qd_key)){
                mMute = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_STAR.equals(kv.qd_key)){
                mStar = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_SCHOOL.equals(kv.qd_key)){
                mSchool = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_SCHOOL_ID.equals(kv.qd_key)){
                mSchoolId = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_LIVING_AT.equals(kv.qd_key)){
                mLivingAt = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_STATUS.equals(kv.qd_key)){
                mStatus = ProtocolCodec.decodeString(kv.qd_value);
            } else if (GetUserReq.KEY_STATUS_TIME.equals(kv.qd_key)){
                mStatusTime = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_SCORE.equals(kv.qd_key)){
                mScore = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_AVATAR_COUNT.equals(kv.qd_key)){
                mAvatarCount = PacketHeader.toInt(kv.qd_value);
            } else if (GetUserReq.KEY_PREF_MESSAGE.equals(kv.qd_key)) {
                // The preference fields and is_relation call the two-argument toInt with -1,
                // unlike the count fields further down, which pass 0.
                mPrefMessage = PacketHeader.toInt(kv.qd_value, -1);
            } else if (GetUserReq.KEY_PREF_STORY_COMMENT.equals(kv.qd_key)) {
                mPrefStoryComment = PacketHeader.toInt(kv.qd_value, -1);
            } else if (GetUserReq.KEY_PREF_STORY_VIEW.equals(kv.qd_key)) {
                mPrefStoryView = PacketHeader.toInt(kv.qd_value, -1);
            } else if (GetUserReq.KEY_PREF_STORY_STRANGER.equals(kv.qd_key)) {
                mPrefStoryStranger = PacketHeader.toInt(kv.qd_value, -1);
            } else if (GetUserReq.KEY_VIP_TYPE.equals(kv.qd_key)) {
                mVipType = ProtocolCodec.decodeString(kv.qd_value);
            }else if (GetUserReq.KEY_VIP_JID.equals(kv.qd_key)) {
                mVipJid = ProtocolCodec.decodeString(kv.qd_value);
            }else if (GetUserReq.KEY_IS_RELATION.equals(kv.qd_key)) {
                mIsRelation = PacketHeader.toInt(kv.qd_value,-1);
            }else if (GetUserReq.KEY_REBUDDY_COUNT.equals(kv.qd_key)) {
                mRebuddyCount = PacketHeader.toInt(kv.qd_value,0);
            }else if (GetUserReq.KEY_CAPTURE_COUNT.equals(kv.qd_key)) {
                mCaptureCount = PacketHeader.toInt(kv.qd_value,0);
            }else if (GetUserReq.KEY_REBUDDY_SHOW_THRESHOLD.equals(kv.qd_key)) {
                mRebuddyShowThreshold = PacketHeader.toInt(kv.qd_value,0);
            }
            else if (GetUserReq.KEY_BUDDY_COUNT.equals(kv.qd_key)) {
                // Branch order does not matter here: every key string is distinct, so moving this
                // branch above the threshold branch changes nothing.
                mBuddyCount = PacketHeader.toInt(kv.qd_value,0);
            } else {
                // Unrecognised keys, including avatar_state and visit_cause, are logged and
                // skipped rather than rejected, so new server attributes do not break parsing.
                Logger.log(TAG, "unparse kv [ key:" + kv.qd_key + ",value:" + kv.qd_value);
            }
        }
    }

}
