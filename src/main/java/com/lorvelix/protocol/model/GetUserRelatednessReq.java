/*
 * Builds a get-user-relatedness request, message type 100023, for one buddy jid plus an action
 * code and an optional list of further jids. encode() fills only the optional fields that are set
 * and wraps the request in a mailer. It then RC4-encrypts the mailer with RC4Key's current key and
 * passes it to addLen.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import java.util.ArrayList;

import qd.protocol.messages.qd_get_user_relatedness_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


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

    /**
     * The one-argument form sends action -1 and no extra jids.
     */
    public GetUserRelatednessReq(String jid) {
       this(jid,-1,null);
    }

    @Override
    public byte[] encode() {
        qd_get_user_relatedness_req.Builder getUserRelatednessBuilder = new qd_get_user_relatedness_req.Builder();
        // A null jid leaves buddy_jid out of the request rather than sending an empty value.
        if (buddy_jid != null)
            getUserRelatednessBuilder.buddy_jid(buddy_jid);

        // action is always written, including the -1 that the short constructor supplies.
        getUserRelatednessBuilder.action(action);

        // The jids list is passed by reference, and only when it is non-null; null leaves the
        // field out.
        if(jids != null ){
            getUserRelatednessBuilder.jids(jids);
        }

        qd_request request = new qd_request.Builder()
                .qd_get_user_relatedness(getUserRelatednessBuilder.build())
                .build();
        qd_mailer outMailer = this.encodeReq(TAG, request);
        byte[] data = outMailer.encode();
        return this.addLen(CipherUtil.encrypt(data, RC4Key.getInstance().curKey));
    }

    protected qd_mailer encodeReq(String tag, qd_request request) {
        qd_mailer outMailer = Protocol.composeQdMailer(serialId, request, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, outMailer.toString());
        }
        return outMailer;
    }
}
