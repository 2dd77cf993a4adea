/*
 * Builds the encrypted single-user lookup request, message code 100004, for one jid. Callers
 * choose which profile attributes to request through the long constructor. encode turns each
 * enabled flag into a value-less key entry and adds the jid, plus the visit cause when it is not
 * negative. It then frames the request through encodeReq, serializes it, encrypts it with RC4Key's
 * current key and passes the bytes through addLen. The KEY_ constants hold the attribute key
 * strings, and encode uses fourteen of the thirty-three.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer.qd_get_user_req;
import qd.protocol.messages.QdMailer.qd_mailer;
import qd.protocol.messages.QdMailer.qd_request;
import qd.protocol.messages.QdMessage.qd_kv;

public class GetUserReq extends MsgReq {
    private static final String TAG = GetUserReq.class.getSimpleName();
    /**
     * Jid of the user to fetch, passed to setUserJid as is.
     */
    private String mUserJid;
    private boolean mHasGender;
    private boolean mHasPhone;
    private boolean mHasJid;
    private boolean mHasVip;
    private boolean mHasBirthday;
    private boolean mHasNickname;
    private boolean mHasAvatar;
    private boolean mHasEmail;
    private boolean mHasPlatform;
    private boolean mHasDeviceType;
    private boolean mHasDeviceId;
    private boolean mHasDeviceToken;
    private boolean mHasAppVersion;
    private boolean mHasShowPreview;

    /**
     * Defaults to 0, so constructors that take no visit cause still send visit_cause 0. Only a
     * negative value leaves the field out.
     */
    private int mVisitCause = 0;

    /**
     * Wire names of user attribute keys. Twenty-eight of them are the same strings GetUserListResp
     * compares against when parsing a user list reply.
     */
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_BACKGROUND = "background"; // 背景
    public static final String KEY_BLACKBOARD = "blackboard"; // 黑板
    public static final String KEY_BIO = "bio"; // 个性签名
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_CELLPHONE = "cellphone";
    public static final String KEY_COMMON_CONTACT = "common_contact";
    public static final String KEY_COMPANY = "company";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_DEVICE_TOKEN = "device_token";
    public static final String KEY_DEVICE_TYPE = "device_type";
    public static final String KEY_DIAMOND = "diamond"; // 钻石
    public static final String KEY_EDUCATION = "education"; // 学历
    public static final String KEY_EMAIL = "email";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_HOMETOWN = "hometown"; // 家乡
    public static final String KEY_IS_BUDDY = "is_buddy";
    public static final String KEY_JID = "jid";
    public static final String KEY_LABELS = "labels"; // 个人标签
    public static final String KEY_MOOD = "mood"; // 心情
    public static final String KEY_MUTE = "mute";
    public static final String KEY_NICKNAME = "nickname";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_POSITION = "position"; // 职位
    public static final String KEY_RELATIONSHIP = "relationship"; // 个人关系
    public static final String KEY_SHOW_PREVIEW = "show_preview";
    public static final String KEY_STAR = "star";
    public static final String KEY_STATE = "state";
    public static final String KEY_VCR = "vcr";
    public static final String KEY_VIP = "vip";
    public static final String KEY_VISIT_CAUSE = "visit_cause"; // 访问原因
    public static final String KEY_VOCATION = "vocation"; // 也就是工作

    /**
     * Forwards the caller's serialId to the superclass. All flags stay false and the visit cause
     * stays 0, so encode sends the jid, no attribute keys and visit_cause 0.
     */
    public GetUserReq(int serialId, String userJid) {
        super(serialId, 100004, null, null, null, null, null);
        this.mUserJid = userJid;
    }

    /**
     * Also sends no attribute keys. Passing a negative visitCause drops the visit_cause field
     * entirely.
     */
    public GetUserReq(String userJid, int visitCause) {
        super(100004, null, null, null, null);
        this.mUserJid = userJid;
        this.mVisitCause = visitCause;
    }

    /**
     * The parameter order differs from the field order: hasPhone, hasJid and hasVip come after
     * hasShowPreview. Positional calls must follow this signature, not the order in which encode
     * emits keys.
     */
    public GetUserReq(String jid, boolean hasGender, boolean hasBirthday,
            boolean hasNickname, boolean hasAvatar, boolean hasEmail,
            boolean hasPlatform, boolean hasDeviceType, boolean hasDeviceId,
            boolean hasDeviceToken, boolean hasAppVersion,
            boolean hasShowPreview, boolean hasPhone, boolean hasJid,
            boolean hasVip, int visitCause) {
        super(100004, null, null, null, null);
        mUserJid = jid;
        mHasPhone = hasPhone;
        mHasJid = hasJid;
        mHasVip = hasVip;
        mHasGender = hasGender;
        mHasBirthday = hasBirthday;
        mHasNickname = hasNickname;
        mHasAvatar = hasAvatar;
        mHasEmail = hasEmail;
        mHasPlatform = hasPlatform;
        mHasDeviceType = hasDeviceType;
        mHasDeviceId = hasDeviceId;
        mHasDeviceToken = hasDeviceToken;
        mHasAppVersion = hasAppVersion;
        mHasShowPreview = hasShowPreview;
        mVisitCause = visitCause;
    }

    @Override
    public byte[] encode() {
        // Keys go in the fixed order of the checks below, each at most once. Gender, cellphone,
        // jid and vip come first even though the constructor takes most of them later.
        List<qd_kv> userAttrs = new ArrayList<qd_kv>();
        if (mHasGender) {
            qd_kv genderKv = qd_kv.newBuilder().setQdKey(KEY_GENDER).build();
            userAttrs.add(genderKv);
        }
        if (mHasPhone) {
            qd_kv phoneKv = qd_kv.newBuilder().setQdKey(KEY_CELLPHONE)
                    .build();
            userAttrs.add(phoneKv);
        }

        if (mHasJid) {
            qd_kv jidKv = qd_kv.newBuilder().setQdKey(KEY_JID).build();
            userAttrs.add(jidKv);
        }

        if (mHasVip) {
            qd_kv vipKv = qd_kv.newBuilder().setQdKey(KEY_VIP).build();
            userAttrs.add(vipKv);
        }

        if (mHasBirthday) {
            qd_kv birthdayKv = qd_kv.newBuilder().setQdKey(KEY_BIRTHDAY)
                    .build();
            userAttrs.add(birthdayKv);
        }
        if (mHasNickname) {
            qd_kv nickNameKv = qd_kv.newBuilder().setQdKey(KEY_NICKNAME)
                    .build();
            userAttrs.add(nickNameKv);
        }
        if (mHasAvatar) {
            qd_kv avatarKv = qd_kv.newBuilder().setQdKey(KEY_AVATAR)
                    .build();
            userAttrs.add(avatarKv);
        }
        if (mHasEmail) {
            qd_kv emailKv = qd_kv.newBuilder().setQdKey(KEY_EMAIL).build();
            userAttrs.add(emailKv);
        }
        if (mHasPlatform) {
            qd_kv platformKv = qd_kv.newBuilder().setQdKey(KEY_PLATFORM)
                    .build();
            userAttrs.add(platformKv);
        }
        if (mHasDeviceType) {
            qd_kv deviceTypeKv = qd_kv.newBuilder().setQdKey(KEY_DEVICE_TYPE)
                    .build();
            userAttrs.add(deviceTypeKv);
        }
        if (mHasDeviceId) {
            qd_kv deviceIdKv = qd_kv.newBuilder().setQdKey(KEY_DEVICE_ID)
                    .build();
            userAttrs.add(deviceIdKv);
        }
        if (mHasDeviceToken) {
            qd_kv deviceTokenKv = qd_kv.newBuilder()
                    .setQdKey(KEY_DEVICE_TOKEN).build();
            userAttrs.add(deviceTokenKv);
        }
        if (mHasAppVersion) {
            qd_kv appVersionKv = qd_kv.newBuilder().setQdKey(KEY_APP_VERSION)
                    .build();
            userAttrs.add(appVersionKv);
        }
        if (mHasShowPreview) {
            qd_kv showPreviewKv = qd_kv.newBuilder().setQdKey(KEY_SHOW_PREVIEW)
                    .build();
            userAttrs.add(showPreviewKv);
        }

        // Example: with hasGender and hasNickname true, all other flags false and visitCause 2,
        // this builds user attributes [gender, nickname] and the check below sets visit_cause 2.
        // With visitCause -1 that field is left out.
        qd_get_user_req.Builder getUserBuilder = qd_get_user_req
                .newBuilder().setUserJid(mUserJid).addAllUserAttributes(userAttrs);
        if (mVisitCause >= 0) {
            getUserBuilder.setVisitCause(mVisitCause);
        }
        qd_request request = qd_request.newBuilder()
                .setQdGetUser(getUserBuilder).build();

        // encodeReq composes the mailer from the serialId, msgType, sender, receiver and service
        // values held by the superclass, so these must be set before encode runs.
        qd_mailer outMailer = this.encodeReq(TAG, request);
        byte[] data = outMailer.toByteArray();
        // Encryption uses the key RC4Key holds at the moment encode runs.
        return this.addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    /**
     * Same framing as the other request classes: compose the mailer from the inherited header
     * fields, then log it through dumpReqStr unless msgType is 100019.
     */
    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer outMailer = Protocol.composeQdMailer(serialId, request,
                msgType, senderId, senderType, receiverId, receiverType,
                serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, outMailer.toString());
        }
        return outMailer;
    }
}
