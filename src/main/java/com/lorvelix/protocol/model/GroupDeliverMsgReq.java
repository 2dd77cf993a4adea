/*
 * Builds a request that delivers one message to a group. The constructor stores the group id, type
 * and group state, wraps the body in a ByteString and UTF-8 encodes the extra text when one is
 * given. encode builds the deliver-message request, wraps it in a gp_request and a gp_mailer with
 * a fresh id from IdGenerator and logs the mailer. It then stores the serialized bytes in the
 * inherited mReqBytes, which ServiceReq.encode turns into the returned frame.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.lorvelix.utils.Logger;

import okio.ByteString;

import qd.protocol.messages.gp_deliver_message_req;
import qd.protocol.messages.gp_mailer;
import qd.protocol.messages.gp_request;

public class GroupDeliverMsgReq extends ServiceReq {

    private long mGid;
    private int mType;
    private ByteString mBody;
    private int mGroupState = -1;
    private ByteString mExtra;

    public GroupDeliverMsgReq(long gid, int type, byte[] body, int groups, String extra) {
        super("10000001");
        mGid = gid;
        mType = type;
        mBody = ByteString.of(body);
        // Overwrites the -1 field default, so callers who want no group_state on the wire must
        // pass a negative value.
        mGroupState = groups;
        if (extra != null){
            mExtra = ByteString.encodeUtf8(extra);
        }
    }

    @Override
    public byte[] encode() {
        gp_deliver_message_req.Builder msgReqBuilder = new gp_deliver_message_req.Builder();
        msgReqBuilder.group_id(mGid).message_type(mType).message_body(mBody);
        // group_state is sent only for values 0 or greater; for example, groups = -1 omits it
        // entirely.
        if(mGroupState >= 0){
            msgReqBuilder.group_state(mGroupState);
        }
        if (mExtra != null){
            msgReqBuilder.message_extra(mExtra);
        }
        gp_deliver_message_req msgReq = msgReqBuilder.build();
        gp_request req = new gp_request.Builder().deliver_message(msgReq).build();
        // A new id is drawn on every call, so encoding the same object twice yields two mailers
        // with different ids.
        gp_mailer mailer = Protocol.composeGpMailer(IdGenerator.next(), 100010, null, req);
        Logger.log("GroupDeliverMsgReq", mailer.toString());
        mReqBytes = gp_mailer.ADAPTER.encode(mailer);
        // mReqBytes must be assigned before this call, because the superclass encode reads it.
        return super.encode();
    }

}
