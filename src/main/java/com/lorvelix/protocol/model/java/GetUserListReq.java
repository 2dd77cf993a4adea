/*
 * Builds the encrypted request for a batch user lookup by a list of jids. encode collects one
 * value-less key entry per enabled attribute flag and puts them, together with the jids, into a
 * qd_get_user_list_req inside a qd_request. encodeReq then turns that into a full qd_mailer from
 * the header fields held by MsgReq. The result is serialized, encrypted with RC4Key's current key
 * and passed through addLen. GetUserListResp reads the reply and maps the same key names back onto
 * UserInfo fields.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetUserListReq extends MsgReq {
    private static final String TAG = GetUserListReq.class.getSimpleName();
    /**
     * When an mHas* flag is true, encode adds its attribute key to the request. The keys are sent
     * without values, so they only name what the reply should fill in.
     */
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
    private boolean mHasCommonContacts;
    /**
     * Jids to look up, passed straight to addAllJids, so the list order is the order sent.
     */
    private List<String> mJids;


    /**
     * Uses message code 100022 and leaves every attribute flag false, so only the jid list goes
     * out, with an empty attribute set.
     */
    public GetUserListReq(List<String> mJids) {
        super(100022, null, null, null, null);
        this.mJids = mJids;
    }

    /**
     * Same message as the one-argument form, but it turns on mHasCommonContacts to add the
     * common_contact key. The value of flag is not read, so passing false has the same effect.
     */
    public GetUserListReq(List<String> mJids,boolean flag) {
        super(100022, null, null, null, null);
        this.mJids = mJids;
        this.mHasCommonContacts = true;
    }

    @Override
    public byte[] encode() {
        // Keys are appended in the fixed order of the checks below, and each flag adds at most one
        // entry, so no key repeats. With every flag false the list stays empty.
        List<QdMessage.qd_kv> userAttrs = new ArrayList<QdMessage.qd_kv>();
        if (mHasGender) {
            QdMessage.qd_kv genderKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("gender")
                    .build();
            userAttrs.add(genderKv);
        }
        if (mHasPhone) {
            QdMessage.qd_kv phoneKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("cellphone")
                    .build();
            userAttrs.add(phoneKv);
        }
        if (mHasJid) {
            QdMessage.qd_kv jidKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("jid")
                    .build();
            userAttrs.add(jidKv);
        }
        if (mHasVip) {
            QdMessage.qd_kv vipKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("vip")
                    .build();
            userAttrs.add(vipKv);
        }
        if (mHasBirthday) {
            QdMessage.qd_kv birthdayKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("birthday")
                    .build();
            userAttrs.add(birthdayKv);
        }
        if (mHasNickname) {
            QdMessage.qd_kv nickNameKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("nickname")
                    .build();
            userAttrs.add(nickNameKv);
        }
        if (mHasAvatar) {
            QdMessage.qd_kv avatarKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("avatar")
                    .build();
            userAttrs.add(avatarKv);
        }
        if (mHasEmail) {
            QdMessage.qd_kv emailKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("email")
                    .build();
            userAttrs.add(emailKv);
        }
        if (mHasPlatform) {
            QdMessage.qd_kv platformKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("platform")
                    .build();
            userAttrs.add(platformKv);
        }
        if (mHasDeviceType) {
            QdMessage.qd_kv deviceTypeKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("device_type")
                    .build();
            userAttrs.add(deviceTypeKv);
        }
        if (mHasDeviceId) {
            QdMessage.qd_kv deviceIdKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("device_id")
                    .build();
            userAttrs.add(deviceIdKv);
        }
        if (mHasDeviceToken) {
            QdMessage.qd_kv deviceTokenKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("device_token")
                    .build();
            userAttrs.add(deviceTokenKv);
        }
        if (mHasAppVersion) {
            QdMessage.qd_kv appVersionKv = QdMessage.qd_kv.newBuilder()
                    .setQdKey("app_version")
                    .build();
            userAttrs.add(appVersionKv);
        }
        // Example: new GetUserListReq(jids, false) reaches here with only this flag set, so
        // userAttrs ends up holding the single key common_contact.
        if (mHasCommonContacts) {
            QdMessage.qd_kv contactCommons = QdMessage.qd_kv.newBuilder()
                    .setQdKey("common_contact")
                    .build();
            userAttrs.add(contactCommons);
        }
        QdMailer.qd_get_user_list_req.Builder getUserListBuilder = QdMailer.qd_get_user_list_req.newBuilder()
                .addAllJids(mJids)
                .addAllSet(userAttrs);
        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdGetUserList(getUserListBuilder)
                .build();
        // encodeReq must run before toByteArray because it supplies the serial id, sender,
        // receiver and service fields that frame the request.
        QdMailer.qd_mailer outMailer = this.encodeReq(TAG, request);
        byte[] data = outMailer.toByteArray();
        // Encryption uses whatever key RC4Key holds when encode runs, so the output depends on the
        // key current at call time, not at construction.
        return this.addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    /**
     * Composes the mailer from the inherited header fields and logs its text form through
     * dumpReqStr unless msgType is 100019.
     */
    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request request) {
        QdMailer.qd_mailer outMailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, outMailer.toString());
        }
        return outMailer;
    }
}
