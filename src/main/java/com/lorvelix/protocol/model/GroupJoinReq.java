/*
 * Builds a join-group request, code 100014, carrying the group id, the invite code and the
 * inviter. encode() composes a group mailer with a fresh id from IdGenerator.nextId() and stores
 * its bytes in mReqBytes. It returns whatever ServiceReq.encode() makes of those bytes.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.gp_join_group_req;
import qd.protocol.messages.gp_request;


/**
 * 通过邀请码加群
 */
public class GroupJoinReq extends ServiceReq {

    private String mIcode;
    private String mInviter;
    private long mGid;

    public GroupJoinReq(String icode, String inviter, long gid) {
        super("10000001");
        this.mIcode = icode;
        this.mInviter = inviter;
        this.mGid = gid;
    }

    @Override
    public byte[] encode() {
        gp_join_group_req.Builder req = new gp_join_group_req.Builder().group_id(mGid).icode(mIcode).inviter(mInviter);
        gp_request cmd_req = new gp_request.Builder().join_group(req.build()).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100014, null, cmd_req).encode();
        return super.encode();
    }

}
