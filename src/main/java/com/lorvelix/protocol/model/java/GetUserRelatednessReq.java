/*
 * Builds the encrypted relatedness request, message code 100023, about the user given by jid.
 * encode puts the buddy jid, an action code and any extra jids into a qd_get_user_relatedness_req.
 * It then frames, serializes, encrypts and passes the bytes through addLen the same way as the
 * other request classes. GetUserRelatednessResp reads the reply.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.ArrayList;

import qd.protocol.messages.QdMailer;

public class GetUserRelatednessReq extends MsgReq {
    private static final String TAG = GetUserRelatednessReq.class.getSimpleName();

    private String buddy_jid;

    private int action = 0;

    private ArrayList<String> jids;

    /**
     *
     * @param jid 获取的对方jid
     * @param action action code sent with the request
     * @param jids  additional jids, may be null
     */
    public GetUserRelatednessReq(String jid,int action,ArrayList<String> jids) {
        super(100023, null, null, null, null);
        this.buddy_jid = jid;
        this.action = action;
        this.jids = jids;
    }

    public GetUserRelatednessReq(String jid) {
       // Shortcut that sends action -1 and no extra jids.
       this(jid,-1,null);
    }

    @Override
    public byte[] encode() {
        QdMailer.qd_get_user_relatedness_req.Builder getUserRelatednessBuilder = QdMailer.qd_get_user_relatedness_req.newBuilder();
        // A null jid leaves buddy_jid unset in the message instead of failing.
        if (buddy_jid != null)
            getUserRelatednessBuilder.setBuddyJid(buddy_jid);

        // action is always sent, including -1 from the one-argument constructor. Unlike
        // GetUserReq's visit cause, negative values are not skipped.
        getUserRelatednessBuilder.setAction(action);

        if(jids != null ){
            // A null jids list adds nothing, so the repeated field stays empty.
            getUserRelatednessBuilder.addAllJids(jids);
        }

        QdMailer.qd_request request = QdMailer.qd_request.newBuilder()
                .setQdGetUserRelatedness(getUserRelatednessBuilder)
                .build();
        QdMailer.qd_mailer outMailer = this.encodeReq(TAG, request);
        byte[] data = outMailer.toByteArray();
        return this.addLen(ByteCipher.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected QdMailer.qd_mailer encodeReq(String tag, QdMailer.qd_request request) {
        QdMailer.qd_mailer outMailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, outMailer.toString());
        }
        return outMailer;
    }
}
