/*
 * Builds a request that sets per-member attributes in a group. Each UserInfo becomes a member
 * entry keyed by its jid, and the entries go into an update-member request for mGid. That request
 * is composed into a group mailer with a fresh IdGenerator id. The serialized bytes are stored in
 * the inherited mReqBytes before super.encode() produces the returned array.
 */
package com.lorvelix.protocol.model.java;

import android.text.TextUtils;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.GpMailer$gp_kv;
import qd.protocol.messages.GpMailer$gp_member;
import qd.protocol.messages.GpMailer$gp_request;
import qd.protocol.messages.GpMailer$gp_update_member_req;
import qd.protocol.messages.GpMailer$gp_update_member_req$Builder;

/**
 * 设置群成员信息请求
 * 
 */
public class GroupMemberUpdateReq extends ServiceReq {

	private long mGid;
	private List<UserInfo> mBuddys;

	public GroupMemberUpdateReq(long gid, List<UserInfo> buddys) {
		super("10000001");
		this.mGid = gid;
		this.mBuddys = buddys;
	}

	@Override
	public byte[] encode() {
		List<GpMailer$gp_member> mlist = new ArrayList<GpMailer$gp_member>();
		// A null list still encodes, as an update with no members; a null element throws
		// NullPointerException on u.nickname.
		if (mBuddys != null)
			for (int i = 0; i < mBuddys.size(); i++) {
				UserInfo u = mBuddys.get(i);
				List<GpMailer$gp_kv> kvs = new ArrayList<GpMailer$gp_kv>();
				// TextUtils.isEmpty covers both null and "", so such users are still sent, with an
				// empty attribute set.
				if (!TextUtils.isEmpty(u.nickname))
					kvs.add(GpMailer$gp_kv.newBuilder().setKey("nickname")
							.setValue(ByteString.copyFromUtf8(u.nickname)).build());
				mlist.add(GpMailer$gp_member.newBuilder().setId(u.jid).addAllSet(kvs).build());
			}
		GpMailer$gp_update_member_req$Builder req = GpMailer$gp_update_member_req.newBuilder().setGroupId(mGid).addAllMembers(mlist);
		GpMailer$gp_request cmd_req = GpMailer$gp_request.newBuilder().setUpdateMember(req).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100009, null, cmd_req)
				.toByteArray();
		return super.encode();
	}

}
