/*
 * Converts a get-user-id response into a result code and a list of KeyValue pairs, with each value
 * decoded as UTF-8 text. Pairs keep the server's order, and keys pass through unchanged.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.entity.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetUserIdResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserResp";
    private static final long serialVersionUID = -366879569057722666L;

    public int ret;
    /**
     * Starts empty, so a response without pairs gives an empty list rather than null.
     */
    public List<KeyValue> kvList = new ArrayList<>();

    public GetUserIdResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_user_id_res res = mailer.getResponseSet().getQdGetUserId();
        ret = res.getResult();
        List<QdMessage.qd_kv> ks = res.getKvsList();
        for (int i = 0; i < ks.size(); i++) {
            QdMessage.qd_kv kv = ks.get(i);
            KeyValue k = new KeyValue();
            k.key = kv.getQdKey();
            k.value = kv.getQdValue().toStringUtf8();
            kvList.add(k);
        }
    }

}
