/*
 * Encodes a group update as a list of key/value settings on one group: "name" as UTF-8 text, and
 * "top" and "mute" as IntBytes integer bytes. Only the settings the caller supplied are included.
 * The three constructors decide which settings are present. encode() composes the group mailer
 * into mReqBytes before calling super.encode().
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.common.codec.IntBytes;
import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.GpMailer$gp_group;
import qd.protocol.messages.GpMailer$gp_kv;
import qd.protocol.messages.GpMailer$gp_request;
import qd.protocol.messages.GpMailer$gp_update_group_req;
import qd.protocol.messages.GpMailer$gp_update_group_req$Builder;

/**
 * 更改群组信息请求，包括更改群组名称，置顶，免骚扰
 */
public class GroupUpdateReq extends ServiceReq {

    private long mGid;
    private String mName;
    /**
     * -1 marks a setting as not given; the name-only constructor leaves both fields at -1, so
     * encode() omits "top" and "mute".
     */
    private int mTop = -1;
    private int mMute = -1;

    public GroupUpdateReq(long gid, int top, int mute) {
        super("10000001");
        this.mGid = gid;
        this.mTop = top;
        this.mMute = mute;
    }

    public GroupUpdateReq(long gid, String name, int top, int mute) {
        super("10000001");
        this.mGid = gid;
        this.mName = name;
        this.mTop = top;
        this.mMute = mute;
    }

    public GroupUpdateReq(long gid, String name) {
        super("10000001");
        this.mGid = gid;
        this.mName = name;
    }

    @Override
    public byte[] encode() {
        List<GpMailer$gp_kv> kvs = new ArrayList<GpMailer$gp_kv>();
        // A null name is left out, but an empty string is still sent as an empty value.
        if (mName != null)
            kvs.add(GpMailer$gp_kv.newBuilder().setKey("name").setValue(ByteString.copyFromUtf8(mName)).build());
        // Only values of zero or more are sent. For example, GroupUpdateReq(7, 1, 0) yields
        // "top"=1 and "mute"=0 with no "name", while a negative argument drops that key.
        if (mTop >= 0)
            kvs.add(GpMailer$gp_kv.newBuilder().setKey("top").setValue(ByteString.copyFrom(new IntBytes(mTop).toBytes())).build());
        if (mMute >= 0)
            kvs.add(GpMailer$gp_kv.newBuilder().setKey("mute").setValue(ByteString.copyFrom(new IntBytes(mMute).toBytes())).build());
        GpMailer$gp_group g = GpMailer$gp_group.newBuilder().setId(mGid).addAllSet(kvs).build();
        GpMailer$gp_update_group_req$Builder req = GpMailer$gp_update_group_req.newBuilder().setGroup(g);
        GpMailer$gp_request cmd_req = GpMailer$gp_request.newBuilder().setUpdateGroup(req).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100008, null, cmd_req).toByteArray();
        return super.encode();
    }

}
