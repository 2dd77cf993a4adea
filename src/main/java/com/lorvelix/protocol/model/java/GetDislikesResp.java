/*
 * Converts a dislikes response mailer into a result code and a list of BlackUserInfo entries. For
 * each protobuf user it copies the jid and scans the user's key/value set. It keeps only the
 * avatar and nickname values, decoded as UTF-8, and ignores other keys without logging.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.db.bean.BlackUserInfo;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetDislikesResp extends MsgResp {
    public int ret;
    /**
     * Starts empty, so a response with no dislikes leaves an empty list rather than null.
     */
    public List<BlackUserInfo> users = new ArrayList<BlackUserInfo>();

    public GetDislikesResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_dislikes_res result = mailer.getResponseSet().getQdGetDislikes();
        ret = result.getQdResult();
        List<QdMessage.qd_user> temp = result.getDislikesList();
        for (int i = 0; i < temp.size(); i++) {
            QdMessage.qd_user user = temp.get(i);
            BlackUserInfo userInfo = new BlackUserInfo();
            userInfo.jid = user.getJid();
            List<QdMessage.qd_kv> kv = user.getSetList();
            for (int j = 0; j < kv.size(); j++) {
                QdMessage.qd_kv k = kv.get(j);
                // These are two separate if checks rather than else-if, but a key can match only
                // one of them, so the effect is the same. A repeated key keeps its last value.
                if ("avatar".equals(k.getQdKey())) {
                    userInfo.avatar = k.getQdValue().toStringUtf8();
                }
                if ("nickname".equals(k.getQdKey())) {
                    userInfo.nickname = k.getQdValue().toStringUtf8();
                }
            }
            users.add(userInfo);
        }

    }
}
