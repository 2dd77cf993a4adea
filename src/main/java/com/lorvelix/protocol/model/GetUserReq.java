/*
 * Builds and encodes a get-user request: a target JID, a list of attribute names to fetch and an
 * optional visit cause. The constructors only set the JID and flags. encode turns each set flag
 * into a key-only qd_kv and wraps the result in a qd_request. encodeReq then puts that into a
 * qd_mailer using the header fields inherited from MsgReq. The serialized mailer is encrypted with
 * the current RC4Key key before the final framing. GetUserResp reuses the KEY_ constants to match
 * the attributes it gets back, so a key's string value is shared by request and response parsing.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_get_user_req;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;

public class GetUserReq extends MsgReq {

    /**
     * Wire names of user attributes. Changing a value changes both what encode asks for and what
     * GetUserResp recognises, because the response parser compares incoming keys against these
     * same constants.
     */
    public final static String KEY_GENDER       = "gender";
    public final static String KEY_BIRTHDAY     = "birthday";
    public final static String KEY_NICKNAME     = "nickname";
    public final static String KEY_AVATAR       = "avatar";
    public final static String KEY_PLATFORM     = "platform";
    public final static String KEY_APP_VERSION  = "app_version";
    public final static String KEY_DEVICE_ID    = "device_id";
    public final static String KEY_DEVICE_TYPE  = "device_type";
    public final static String KEY_DEVICE_TOKEN = "device_token";
    public final static String KEY_SHOW_PREVIEW = "show_preview";
    public final static String KEY_JID          = "jid";
    public final static String KEY_VIP_JID      = "vip_jid";
    public final static String KEY_INVITE_CODE  = "invitation_code";
    public final static String KEY_IS_BUDDY     = "is_buddy";
    public final static String KEY_RELATIONSHIP = "relationship";
    public final static String KEY_CELLPHONE    = "cellphone";
    public final static String KEY_LABELS       = "labels";
    public final static String KEY_VOCATION     = "vocation";
    public final static String KEY_COMPANY      = "company";
    public final static String KEY_HOMETOWN     = "hometown";
    public final static String KEY_COMMON_CONTACT = "common_contact";
    public final static String KEY_BACKGROUND   = "background";
    public final static String KEY_DIAMOND      = "diamond";
    public final static String KEY_STATE        = "state";
    public final static String KEY_MUTE         = "mute";
    public final static String KEY_STAR         = "star";
    public final static String KEY_SCHOOL       = "school";
    public final static String KEY_SCHOOL_ID    = "school_id";
    public final static String KEY_LIVING_AT    = "living_at";
    public final static String KEY_STATUS       = "status";
    public final static String KEY_STATUS_TIME  = "status_time";
    public final static String KEY_SCORE        = "score";
    public final static String KEY_AVATAR_COUNT = "avatar_count";
    public final static String KEY_AVATAR_STATE = "avatar_state";
    public final static String KEY_VISIT_CAUSE  = "visit_cause";

    public final static String KEY_PREF_MESSAGE = "pref_message";
    public final static String KEY_PREF_STORY_COMMENT = "pref_story_comment";
    public final static String KEY_PREF_STORY_VIEW = "pref_story_view";
    public final static String KEY_PREF_STORY_STRANGER = "pref_story_stranger";
    public final static String KEY_VIP_TYPE = "vip_type";
    public final static String KEY_IS_RELATION = "is_relation";

    public final static String KEY_REBUDDY_COUNT = "rebuddy_count";
    public final static String KEY_CAPTURE_COUNT = "capture_count";
    public final static String KEY_BUDDY_COUNT = "buddy_count";//好友数
    public final static String KEY_REBUDDY_SHOW_THRESHOLD =  "rebuddy_show_threshold";

    private static final String TAG = GetUserReq.class.getSimpleName();

    /**
     * JID of the user being looked up, sent as user_jid in every request regardless of which
     * constructor was used.
     */
    private String mUserJid;
    /**
     * Per-attribute request flags. Only the long constructor sets them; the other two leave every
     * flag false, so their requests carry an empty attribute list.
     */
    private boolean mHasPhone;
    private boolean mHasJid;
    private boolean mHasVip;
    private boolean mHasGender;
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
     * Sent as visit_cause whenever it is zero or greater. The default 0 is therefore still sent,
     * and only a negative value passed to a constructor omits the field.
     */
    private int mVisitCause = 0;

    /**
     * Only constructor that takes an explicit serial id. It passes the same 100004 value as the
     * other constructors and leaves the visit cause at its default 0.
     */
    public GetUserReq(int pSeriId, String pJID) {
        super(pSeriId, 100004, null, null, null, null, null);
        mUserJid = pJID;
    }

    /**
     * Requests no attributes, only the JID and the given visit cause, and calls the super
     * constructor that takes no serial id.
     */
    public GetUserReq(String jid, int pVisitCause) {
        super(100004, null, null, null, null);
        mUserJid = jid;
        mVisitCause = pVisitCause;
    }

    /**
     * The parameter order does not follow the field order: hasPhone, hasJid and hasVip come after
     * the p-prefixed flags. Callers must match positions exactly, since every flag is a boolean
     * and a swap still compiles.
     */
    public GetUserReq(String pJID,
                      boolean pHasGender,
                      boolean pHasBirthday,
                      boolean pHasNickname,
                      boolean pHasAvatar,
                      boolean pHasEmail,
                      boolean pHasPlatform,
                      boolean pHasDeviceType,
                      boolean pHasDeviceId,
                      boolean pHasDeviceToken,
                      boolean pHasAppVersion,
                      boolean pHasShowPreview,
                      boolean hasPhone,
                      boolean hasJid,
                      boolean hasVip,
                      int visiteCause) {
        super(100004, null, null, null, null);
        mUserJid = pJID;
        mHasPhone = hasPhone;
        mHasJid = hasJid;
        mHasVip = hasVip;
        mHasGender = pHasGender;
        mHasBirthday = pHasBirthday;
        mHasNickname = pHasNickname;
        mHasAvatar = pHasAvatar;
        mHasEmail = pHasEmail;
        mHasPlatform = pHasPlatform;
        mHasDeviceType = pHasDeviceType;
        mHasDeviceId = pHasDeviceId;
        mHasDeviceToken = pHasDeviceToken;
        mHasAppVersion = pHasAppVersion;
        mHasShowPreview = pHasShowPreview;
        mVisitCause = visiteCause;
    }

    @Override
    public byte[] encode() {
        qd_get_user_req.Builder getUserBuilder = new qd_get_user_req.Builder();
        getUserBuilder.user_jid(mUserJid);

        // Attribute order on the wire follows the if-chain below: gender, cellphone, jid, vip_jid,
        // birthday, nickname, avatar, platform, device_type, device_id, device_token, app_version,
        // show_preview.
        List<qd_kv> attrs = new ArrayList<qd_kv>();

        // Each requested attribute is a qd_kv with only its key set. The value is left empty
        // because the request only names which fields the server should return.
        if (mHasGender) {
            qd_kv kvGender = new qd_kv.Builder().qd_key(KEY_GENDER).build();
            attrs.add(kvGender);
        }

        if (mHasPhone) {
            qd_kv kvPhone = new qd_kv.Builder().qd_key(KEY_CELLPHONE).build();
            attrs.add(kvPhone);
        }

        if (mHasJid) {
            qd_kv kvJid = new qd_kv.Builder().qd_key(KEY_JID).build();
            attrs.add(kvJid);
        }

        if (mHasVip) {
            qd_kv kvVip = new qd_kv.Builder().qd_key(KEY_VIP_JID).build();
            attrs.add(kvVip);
        }

        if (mHasBirthday) {
            qd_kv kvBirthday = new qd_kv.Builder().qd_key(KEY_BIRTHDAY).build();
            attrs.add(kvBirthday);
        }

        if (mHasNickname) {
            qd_kv kvNickName = new qd_kv.Builder().qd_key(KEY_NICKNAME).build();
            attrs.add(kvNickName);
        }
        if (mHasAvatar) {
            qd_kv kvAvatar = new qd_kv.Builder().qd_key(KEY_AVATAR).build();
            attrs.add(kvAvatar);
        }

        if (mHasPlatform) {
            qd_kv kvPlatform = new qd_kv.Builder().qd_key(KEY_PLATFORM).build();
            attrs.add(kvPlatform);
        }
        if (mHasDeviceType) {
            qd_kv kvDeviceType = new qd_kv.Builder().qd_key(KEY_DEVICE_TYPE).build();
            attrs.add(kvDeviceType);
        }
        if (mHasDeviceId) {
            qd_kv kvDeviceId = new qd_kv.Builder().qd_key(KEY_DEVICE_ID).build();
            attrs.add(kvDeviceId);
        }
        if (mHasDeviceToken) {
            qd_kv kvDeviceId = new qd_kv.Builder().qd_key(KEY_DEVICE_TOKEN).build();
            attrs.add(kvDeviceId);
        }

        if (mHasAppVersion) {
            qd_kv kvAppVersion = new qd_kv.Builder().qd_key(KEY_APP_VERSION).build();
            attrs.add(kvAppVersion);
        }
        if (mHasShowPreview) {
            qd_kv kvShowPreview = new qd_kv.Builder().qd_key(KEY_SHOW_PREVIEW).build();
            attrs.add(kvShowPreview);
        }
        // Set even when no flag is true, so the request then carries an empty attribute list
        // rather than none.
        getUserBuilder.user_attributes(attrs);
        // For example, pVisitCause = 3 sends 3, 0 sends 0, and -1 leaves visit_cause unset in the
        // built message.
        if (mVisitCause >= 0){
            getUserBuilder.visit_cause(mVisitCause);
        }
        qd_get_user_req getUserReq = getUserBuilder.build();


        qd_request req = new qd_request.Builder().qd_get_user(getUserReq).build();
        // Goes through encodeReq so that subclasses overriding it change how the mailer is
        // composed and logged for this request.
        qd_mailer mailer = encodeReq(TAG, req);
        byte[] body =qd_mailer.ADAPTER.encode(mailer);
        // Reads the key from the RC4Key singleton at encode time, so that key must already be set;
        // the body is encrypted after serialization and before framing.
        body = CipherUtil.encrypt(body, RC4Key.getInstance().curKey);
        // The encrypted bytes are handed to addLen, inherited from MsgReq, which produces the
        // bytes that are returned.
        return addLen(body);
    }

    /**
     * Fills the mailer header from the inherited serialId, msgType, sender, receiver and service
     * fields. It returns the mailer whether or not it was logged, so the skip for one message type
     * affects only logging.
     */
    protected qd_mailer encodeReq(String tag, qd_request req) {
        qd_mailer mailer = Protocol.composeQdMailer(serialId, req, msgType, senderId, senderType,
                receiverId, receiverType, serviceId);
        // message type 100019 is not dumped
        if (msgType != 100019) {
            dumpReqStr(tag, mailer.toString());
        }
        return mailer;
    }
}
