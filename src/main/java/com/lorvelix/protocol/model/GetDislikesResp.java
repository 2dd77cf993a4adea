/*
 * Builds a list of disliked users from a get-dislikes response. Each user's jid is copied, and its
 * key-value set is scanned for avatar and nickname, both decoded as UTF-8. ret holds the server's
 * result code as received.
 */
package com.lorvelix.protocol.model;


import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_get_dislikes_res;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_user;


public class GetDislikesResp extends MsgResp {
    public Integer ret;
    public List<QdBlackUserInfo> users = new ArrayList<QdBlackUserInfo>();

    public GetDislikesResp(qd_mailer mailer) {
        super(mailer);
        qd_get_dislikes_res result = mailer.response_set.qd_get_dislikes;
        ret = result.qd_result;
        List<qd_user> temp = result.dislikes;
        for (int i = 0; i < temp.size(); i++) {
            qd_user user = temp.get(i);
            QdBlackUserInfo userInfo = new QdBlackUserInfo();
            userInfo.jid = user.jid;
            List<qd_kv> kv = user.set;
            // Keys other than avatar and nickname are ignored. If a key appears twice, the later
            // value wins, and a missing key leaves the field null.
            for (int j = 0; j < kv.size(); j++) {
                qd_kv k = kv.get(j);
                if ("avatar".equals(k.qd_key)) {
                    userInfo.avatar = k.qd_value.utf8();
                }
                if ("nickname".equals(k.qd_key)) {
                    userInfo.nickname = k.qd_value.utf8();
                }
            }
            users.add(userInfo);
        }

    }
}
