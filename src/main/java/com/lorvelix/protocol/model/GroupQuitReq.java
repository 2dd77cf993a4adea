/*
 * Builds a quit-group request, code 100007, carrying only the group id. It composes the request
 * into a group mailer with a fresh IdGenerator.nextId() value and stores the bytes in mReqBytes.
 * ServiceReq.encode() then produces the final bytes.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.gp_quit_group_req;
import qd.protocol.messages.gp_request;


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
        gp_quit_group_req.Builder req = new gp_quit_group_req.Builder().group_id(mGid);
        gp_request cmd_req = new gp_request.Builder().quit_group(req.build()).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100007, null, cmd_req).encode();
        return super.encode();
    }

}
