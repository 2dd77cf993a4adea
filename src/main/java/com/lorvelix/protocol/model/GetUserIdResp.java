/*
 * Turns a get-user-id response into the result code plus a list of KeyValue entries, one per
 * returned pair, in response order.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.entity.KeyValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_get_user_id_res;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;


public class GetUserIdResp extends MsgResp implements Serializable {
    private static final String TAG = "GetUserResp";
    private static final long serialVersionUID = -366879569057722666L;

    public Integer ret;
    public List<KeyValue> kvList = new ArrayList<>();

    public GetUserIdResp(qd_mailer mailer) {
        super(mailer);
        qd_get_user_id_res res = mailer.response_set.qd_get_user_id;
        ret = res.result;
        List<qd_kv> ks = res.kvs;
        for (int i = 0; i < ks.size(); i++) {
            qd_kv kv = ks.get(i);
            KeyValue k = new KeyValue();
            k.key = kv.qd_key;
            // Values arrive as bytes and are decoded here as UTF-8 text. Keys are copied as they
            // are, and duplicate keys stay as separate entries.
            k.value = kv.qd_value.utf8();
            kvList.add(k);
        }
    }

}
