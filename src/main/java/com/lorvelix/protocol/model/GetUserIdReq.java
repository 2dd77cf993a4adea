/*
 * Asks the server for user ids matching a list of phone numbers, as message type 100025. encode()
 * turns each number, in list order, into one key-value pair under the raw_cellphone key with the
 * number as UTF-8 bytes. It then wraps the pairs in a mailer, RC4-encrypts it with RC4Key's
 * current key and passes it to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;
import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.qd_get_user_id_req;
import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class GetUserIdReq extends MsgReq {
    public static final String KEY_CELLPHONE = "cellphone";
    public static final String KEY_RAW_CELLPHONE = "raw_cellphone";
    private static final String TAG = GetUserIdReq.class.getSimpleName();
    private List<String> mCellphones;

    /**
     * The list is kept by reference and read only in encode(), so edits made before then are sent.
     * An empty list sends no pairs.
     */
    public GetUserIdReq(List<String> cellphones) {
        super(100025, null, null, null, null);
        mCellphones = cellphones;
    }

    @Override
    public byte[] encode() {
        List<qd_kv> kvs = new ArrayList<>();
        for (int i = 0; i < mCellphones.size(); i++) {
            qd_kv kv = new qd_kv.Builder().qd_key(KEY_RAW_CELLPHONE).qd_value(ByteString.encodeUtf8(mCellphones.get(i))).build();
            kvs.add(kv);
        }
        qd_get_user_id_req req = new qd_get_user_id_req.Builder().kvs(kvs).build();
        qd_request qdreq = new qd_request.Builder().qd_get_user_id(req).build();
        qd_mailer mailer = encodeReq(TAG, qdreq);
        byte[] data = mailer.encode();
        return addLen(CipherUtil.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request reqData) {
        qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId,
                senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
