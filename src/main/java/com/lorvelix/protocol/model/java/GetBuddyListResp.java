/*
 * Decodes a buddy-list response mailer into a result code and a list of UserInfo objects. The
 * constructor reads the get-buddy-list part of the response set. It then passes each protobuf
 * buddy, in server order, through parseFromQdbuddy, which copies the jid and walks the buddy's
 * key/value attributes into the matching UserInfo fields. Keys it does not know are logged and
 * skipped.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.helper.value.BoolParser;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetBuddyListResp extends MsgResp {
    private static final String TAG = GetBuddyListResp.class.getSimpleName();

    /**
     * Result code copied unchanged from the response and not checked here, so buddys is filled
     * even when it reports an error.
     */
    public int ret;
    /**
     * Created empty up front, so callers get an empty list rather than null when the response has
     * no buddies.
     */
    public List<UserInfo> buddys = new ArrayList<>();

    public GetBuddyListResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_buddy_list_res result = mailer.getResponseSet().getQdGetBuddyList();
        ret = result.getQdResult();
        List<QdMailer.qd_buddy> temps = result.getBuddiesList();
        if (temps != null) {
            for (int i = 0; i < temps.size(); i++) {
                buddys.add(parseFromQdbuddy(temps.get(i)));
            }
        }
    }

    /**
     * Keys are matched by exact string equality, so a key that differs only in case falls through
     * to the log branch. The "nickname" key fills alias, while "self_nickname" fills nickname.
     * Text keys are decoded as UTF-8, and the keys from scenario onward pass their raw value bytes
     * to BoolParser.parse. If a key repeats, the later value overwrites the earlier one. A null
     * input yields null, which the constructor would add as a null element.
     */
    private UserInfo parseFromQdbuddy(QdMailer.qd_buddy temp) {
        if (temp == null) return null;
        UserInfo buddy = new UserInfo();
        buddy.jid = temp.getBuddyJid();
        List<QdMessage.qd_kv> attrs = temp.getBuddyAttributesList();
        for (int i = 0; i < attrs.size(); i++) {
            QdMessage.qd_kv kv = attrs.get(i);
            if ("nickname".equals(kv.getQdKey())) {
                buddy.alias = kv.getQdValue().toStringUtf8();
            } else if ("avatar".equals(kv.getQdKey())) {
                buddy.avatar = kv.getQdValue().toStringUtf8();
            } else if ("self_nickname".equals(kv.getQdKey())) {
                buddy.nickname = kv.getQdValue().toStringUtf8();
            } else if ("pin_ids".equals(kv.getQdKey())) {
                buddy.pin_ids = kv.getQdValue().toStringUtf8();
            } else if ("scenario".equals(kv.getQdKey())) {
                buddy.scenario =  BoolParser.parse(kv.getQdValue());
            } else if ("meet_time".equals(kv.getQdKey())) {
                buddy.meet_time = BoolParser.parse(kv.getQdValue());
            } else if ("care".equals(kv.getQdKey())) {
                buddy.care = BoolParser.parse(kv.getQdValue());
            } else if ("common_contact".equals(kv.getQdKey())) {
                buddy.com_contact = BoolParser.parse(kv.getQdValue());
            } else if ("top".equals(kv.getQdKey())) {
                buddy.top = BoolParser.parse(kv.getQdValue());
            } else if ("mute".equals(kv.getQdKey())) {
                buddy.mute = BoolParser.parse(kv.getQdValue());
            } else if ("care_from".equals(kv.getQdKey())) {
                buddy.care_from = BoolParser.parse(kv.getQdValue());
            } else if ("star".equals(kv.getQdKey())) {
                buddy.star = BoolParser.parse(kv.getQdValue());
            } else {
                // An unrecognised key is only logged, and the buddy is still returned with
                // whatever fields were set so far.
                Logger.log(TAG, "unparse kv [ key:" + kv.getQdKey() + ",value:" + kv.getQdValue());
            }
        }
        return buddy;
    }
}
