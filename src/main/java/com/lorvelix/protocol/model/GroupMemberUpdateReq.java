/*
 * Builds an update-member request, code 100009, for one group. Each user becomes a member entry
 * keyed by jid, with an optional nickname pair. The bytes go into mReqBytes for
 * ServiceReq.encode() to finish.
 */
package com.lorvelix.protocol.model;

import android.text.TextUtils;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;
import okio.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.gp_kv;
import qd.protocol.messages.gp_member;
import qd.protocol.messages.gp_request;
import qd.protocol.messages.gp_update_member_req;


/**
 * 设置群成员信息请求
 * 
 */
public class GroupMemberUpdateReq extends ServiceReq {

	private long mGid;
	private List<QdUserInfo> mBuddys;

	public GroupMemberUpdateReq(long gid, List<QdUserInfo> buddys) {
		super("10000001");
		this.mGid = gid;
		this.mBuddys = buddys;
	}

	@Override
	public byte[] encode() {
		List<gp_member> mlist = new ArrayList<gp_member>();
		// A null user list sends an empty member list rather than failing.
		if (mBuddys != null)
			for (int i = 0; i < mBuddys.size(); i++) {
				QdUserInfo u = mBuddys.get(i);
				List<gp_kv> kvs = new ArrayList<gp_kv>();
				// A null or empty nickname adds no pair, but the member is still sent, keyed by
				// jid with an empty key-value set.
				if (!TextUtils.isEmpty(u.nickname))
					kvs.add(new gp_kv.Builder().key("nickname")
							.value(ByteString.encodeUtf8(u.nickname)).build());
				mlist.add(new gp_member.Builder().id(u.jid).set(kvs).build());
			}
		gp_update_member_req.Builder req = new gp_update_member_req.Builder().group_id(mGid).members(mlist);
		gp_request cmd_req = new gp_request.Builder().update_member(req.build()).build();
		mReqBytes = Protocol.composeGpMailer(IdGenerator.nextId(), 100009, null, cmd_req)
				.encode();
		return super.encode();
	}

}
