/*
 * Encodes a propose-blackout request that carries only the group id mGid. It is wrapped in a group
 * request and composed into a group mailer with a new IdGenerator id and type 100011. The
 * serialized bytes go into the inherited mReqBytes before super.encode() is called, and its result
 * is returned.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;

import qd.protocol.messages.GpMailer$gp_propose_blackout_req;
import qd.protocol.messages.GpMailer$gp_propose_blackout_req$Builder;
import qd.protocol.messages.GpMailer$gp_request;

public class GroupProposeBlackoutReq extends ServiceReq {

    private long mGid;

    public GroupProposeBlackoutReq(long gid) {
        super("10000001");
        this.mGid = gid;
    }

    @Override
    public byte[] encode() {
        GpMailer$gp_propose_blackout_req$Builder req = GpMailer$gp_propose_blackout_req.newBuilder().setGroupId(mGid);
        GpMailer$gp_request cmd_req = GpMailer$gp_request.newBuilder().setProposeBlackout(req).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100011, null, cmd_req).toByteArray();
        return super.encode();
    }

}
