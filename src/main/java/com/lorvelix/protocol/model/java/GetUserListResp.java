/*
 * Turns a decoded qd_mailer reply to a user list request into a result code and a list of UserInfo
 * objects. For each qd_user the constructor starts from the user's jid, then walks that user's
 * key/value entries and copies each known key into the matching UserInfo field. Text values are
 * decoded as UTF-8 and flag values go through BoolParser. Unknown keys are logged and dropped. All
 * parsing happens once, in the constructor, so the public fields are ready as soon as the object
 * exists.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.common.codec.BoolParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetUserListResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserListResp";

    private static final long serialVersionUID = -366879569057722666L;

    /**
     * Result code copied from the response as is. The constructor does not check it, so users is
     * filled even when the code reports a failure.
     */
    public int ret;

    /**
     * Never null after construction. It is empty when the reply carries no users, and otherwise
     * holds one entry per qd_user in reply order.
     */
    public List<UserInfo> users;//qd_user

    public GetUserListResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_user_list_res res = mailer.getResponseSet().getQdGetUserList();
        this.ret = res.getResult();
        List<QdMessage.qd_user> qdUserList = res.getUserListList();
        users = new ArrayList<UserInfo>();
        for (int i = 0; i < qdUserList.size(); i++) {
            QdMessage.qd_user qdUser = qdUserList.get(i);
            UserInfo user = new UserInfo();
            // Set from the user message first, so jid is filled even when the entry list has no
            // jid key. A jid entry below overwrites it.
            user.jid = qdUser.getJid();
            List<QdMessage.qd_kv> kvList = qdUser.getSetList();

            // Entries are applied in order, so if a key appears twice for one user, the later
            // value wins.
            for (int j = 0; j < kvList.size(); j++) {
                QdMessage.qd_kv kv = kvList.get(j);
                if ("jid".equals(kv.getQdKey())) {
                    user.jid = kv.getQdValue().toStringUtf8();
                } else if ("gender".equals(kv.getQdKey())) {
                    user.gender = kv.getQdValue().toStringUtf8();
                } else if ("birthday".equals(kv.getQdKey())) {
                    user.birthday = kv.getQdValue().toStringUtf8();
                } else if ("nickname".equals(kv.getQdKey())) {
                    user.nickname = kv.getQdValue().toStringUtf8();
                } else if ("avatar".equals(kv.getQdKey())) {
                    user.avatar = kv.getQdValue().toStringUtf8();
                } else if ("email".equals(kv.getQdKey())) {
                    user.email = kv.getQdValue().toStringUtf8();
                } else if ("platform".equals(kv.getQdKey())) {
                    user.platform = kv.getQdValue().toStringUtf8();
                } else if ("app_version".equals(kv.getQdKey())) {
                    user.app_verison = kv.getQdValue().toStringUtf8();
                } else if ("device_id".equals(kv.getQdKey())) {
                    user.device_id = kv.getQdValue().toStringUtf8();
                } else if ("device_type".equals(kv.getQdKey())) {
                    user.device_type = kv.getQdValue().toStringUtf8();
                } else if ("device_token".equals(kv.getQdKey())) {
                    user.device_token = kv.getQdValue().toStringUtf8();
                } else if ("cellphone".equals(kv.getQdKey())) {
                    user.phone = kv.getQdValue().toStringUtf8();
                } else if ("vip".equals(kv.getQdKey())) {
                    // vip, show_preview, is_buddy, common_contact and state go through
                    // BoolParser.parseBool on the raw bytes. Every other known key is stored as a
                    // UTF-8 string.
                    user.vip = BoolParser.parseBool(kv.getQdValue());
                } else if ("show_preview".equals(kv.getQdKey())) {
                    user.show_preview = BoolParser.parseBool(kv.getQdValue());
                } else if ("is_buddy".equals(kv.getQdKey())) {
                    user.is_buddy = BoolParser.parseBool(kv.getQdValue());
                } else if ("relationship".equals(kv.getQdKey())) {
                    user.relationship = kv.getQdValue().toStringUtf8();
                } else if ("labels".equals(kv.getQdKey())) {
                    user.lables = kv.getQdValue().toStringUtf8();
                } else if ("bio".equals(kv.getQdKey())) {
                    user.bio = kv.getQdValue().toStringUtf8();
                } else if ("mood".equals(kv.getQdKey())) {
                    user.mood = kv.getQdValue().toStringUtf8();
                } else if ("vocation".equals(kv.getQdKey())) {
                    user.vocation = kv.getQdValue().toStringUtf8();
                } else if ("company".equals(kv.getQdKey())) {
                    user.company = kv.getQdValue().toStringUtf8();
                } else if ("education".equals(kv.getQdKey())) {
                    user.education = kv.getQdValue().toStringUtf8();
                } else if ("hometown".equals(kv.getQdKey())) {
                    user.hometown = kv.getQdValue().toStringUtf8();
                } else if ("position".equals(kv.getQdKey())) {
                    user.position = kv.getQdValue().toStringUtf8();
                } else if ("common_contact".equals(kv.getQdKey())) {
                    user.com_contact = BoolParser.parseBool(kv.getQdValue());
                }else if ("blackboard".equals(kv.getQdKey())) {
                    user.blackboard = kv.getQdValue().toStringUtf8();
                }else if ("state".equals(kv.getQdKey())) {
                    user._state = BoolParser.parseBool(kv.getQdValue());
                }else if ("vcr".equals(kv.getQdKey())) {
                    user.vcr = kv.getQdValue().toStringUtf8();
                }else {
                    // A key not listed in this chain only produces a log line with its key and
                    // value. The UserInfo is still kept with the fields set so far.
                    Logger.log(TAG, "unparse kv [ key:" + kv.getQdKey() + ",value:" + kv.getQdValue());
                }
            }
            // Added after all its entries are processed, so each qd_user yields exactly one
            // UserInfo, however many entries it had.
            users.add(user);
        }
    }
}
