/*
 * Builds encrypted request bytes that look up user ids for a list of cellphone strings, message
 * type 100025. encode turns each string into a key/value pair under the raw_cellphone key, with
 * the text encoded as UTF-8. It adds the pairs to the request in list order and wraps the request.
 * It then composes the mailer via encodeReq and encrypts the serialised bytes with the current
 * RC4Key key before calling addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class GetUserIdReq extends MsgReq {
    public static final String KEY_CELLPHONE = "cellphone";
    public static final String KEY_RAW_CELLPHONE = "raw_cellphone";
    private static final String TAG = GetUserIdReq.class.getSimpleName();
    /**
     * Kept by reference and read only in encode. It must be non-null because encode calls size on
     * it, and an empty list sends a request with no pairs.
     */
    private List<String> mCellphones;

    public GetUserIdReq(List<String> cellphones) {
        super(100025, null, null, null, null);
        mCellphones = cellphones;
    }

    @Override
    public byte[] encode() {
        List<QdMessage.qd_kv> kvs = new ArrayList<>();
        for (int i = 0; i < mCellphones.size(); i++) {
            // Each string is sent unchanged as UTF-8 bytes. For example, "555" becomes the three
            // bytes of that text, stored under raw_cellphone.
            QdMessage.qd_kv kv = QdMessage.qd_kv.newBuilder().setQdKey(KEY_RAW_CELLPHONE).setQdValue(ByteString.copyFromUtf8(mCellphones.get(i))).build();
            kvs.add(kv);
        }
        QdMailer.qd_get_user_id_req req = QdMailer.qd_get_user_id_req.newBuilder().addAllKvs(kvs).build();
        QdMailer.qd_request qdreq = QdMailer.qd_request.newBuilder().setQdGetUserId(req).build();
        QdMailer.qd_mailer mailer = encodeReq(TAG, qdreq);
        byte[] data = mailer.toByteArray();
        return addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request reqData) {
        QdMailer.qd_mailer req = Protocol.composeQdMailer(serialId, reqData, msgType, senderId,
                senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) dumpReqStr(tag, req.toString());
        return req;
    }
}
