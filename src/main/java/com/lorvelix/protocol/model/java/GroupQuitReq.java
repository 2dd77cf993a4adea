/*
 * Encodes a quit-group request that holds only the group id mGid. It is wrapped in a group request
 * and composed into a group mailer with a fresh IdGenerator id and type 100007. The bytes are
 * stored in the inherited mReqBytes before super.encode() returns its result.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.GpMailer$gp_quit_group_req;
import qd.protocol.messages.GpMailer$gp_quit_group_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

/**
 * 退出群
 */
public class GroupQuitReq extends ServiceReq {

    private long mGid;

    public GroupQuitReq(long gid) {
        super("10000001");
        this.mGid = gid;
    }

    @Override
    public byte[] encode() {
        GpMailer$gp_quit_group_req$Builder req = GpMailer$gp_quit_group_req.newBuilder().setGroupId(mGid);
        GpMailer$gp_request cmd_req = GpMailer$gp_request.newBuilder().setQuitGroup(req).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100007, null, cmd_req).toByteArray();
        return super.encode();
    }

}
