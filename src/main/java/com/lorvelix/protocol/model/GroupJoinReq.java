package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.gp_join_group_req;
import qd.protocol.messages.gp_request;

/**
 * 扫码入群: the invite code of the QR image, who shared it and the group.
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
        gp_join_group_req req = new gp_join_group_req.Builder().icode(mIcode).inviter(mInviter).group_id(mGid).build();
        gp_request cmd_req = new gp_request.Builder().join_group(req).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100014, null, cmd_req).encode();
        return super.encode();
    }

}
