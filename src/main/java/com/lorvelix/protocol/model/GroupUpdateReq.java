/*
 * Builds an update-group request, code 100008, that sends only the properties it is given. Name,
 * top, mute and flags each become one key-value pair in the group's set. The integer properties
 * use -1 to mean "not set", so each constructor leaves out of the request the ones it does not
 * take. encode() composes the group mailer into mReqBytes for ServiceReq.encode() to finish.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;
import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.gp_group;
import qd.protocol.messages.gp_kv;
import qd.protocol.messages.gp_request;
import qd.protocol.messages.gp_update_group_req;


/**
 * 更改群组信息请求，包括更改群组名称，置顶，免骚扰
 */
public class GroupUpdateReq extends ServiceReq {

    private long mGid;
    private String mName;
    /**
     * Any value below 0 means the property is omitted; 0 is a real value and is sent.
     */
    private int mTop = -1;
    private int mMute = -1;
    private int mFlags = -1;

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

    public GroupUpdateReq(long gid, String name, int top, int mute, int flags) {
        // Chains to the four-argument form, which already sets name, top and mute, and then adds
        // flags.
        this(gid, name, top, mute);
        this.mFlags = flags;
    }

    public GroupUpdateReq(long gid, String name) {
        super("10000001");
        this.mGid = gid;
        this.mName = name;
    }

    @Override
    public byte[] encode() {
        List<gp_kv> kvs = new ArrayList<gp_kv>();
        if (mName != null)
            kvs.add(new gp_kv.Builder().key("name").value(ByteString.encodeUtf8(mName)).build());
        // Integers are serialized through PacketHeader's byte form rather than as text. For
        // example, GroupUpdateReq(5, "a") sends only the name pair, while GroupUpdateReq(5, 0, 1)
        // sends top and mute but no name.
        if (mTop >= 0)
            kvs.add(new gp_kv.Builder().key("top").value(ByteString.of(new PacketHeader(mTop).toBytes())).build());
        if (mMute >= 0)
            kvs.add(new gp_kv.Builder().key("mute").value(ByteString.of(new PacketHeader(mMute).toBytes())).build());
        if (mFlags >= 0)
            kvs.add(new gp_kv.Builder().key("flags").value(ByteString.of(new PacketHeader(mFlags).toBytes())).build());
        gp_group g = new gp_group.Builder().id(mGid).set(kvs).build();
        gp_update_group_req.Builder req = new gp_update_group_req.Builder().group(g);
        gp_request cmd_req = new gp_request.Builder().update_group(req.build()).build();
        mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100008, null, cmd_req).encode();
        return super.encode();
    }

}
