/*
 * Changes attributes of one buddy. The fields hold the new values, and encode turns each set field
 * into a qd_kv pair and wraps the list in qd_update_buddy. It then composes the mailer through
 * encodeReq, encrypts it under RC4Key's current key and prefixes the length. Strings count as
 * unset when null, and ints when negative.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.PacketHeader;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

import qd.protocol.messages.qd_kv;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;
import qd.protocol.messages.qd_update_buddy_req;


public class UpdateBuddyReq extends MsgReq {
	private static final String TAG = UpdateBuddyReq.class.getSimpleName();
	private String mJid;
	private String mNickname;
	private String mPinId;
	/**
	 * -1 marks these as unset; encode skips any negative value.
	 */
	private int mScenario = -1;
	private int mTop = -1;
	private int mMute = -1;

	public static final String UPDATE_BUDDY_PINID_KEY = "pin_ids";
	public static final String UPDATE_BUDDY_NICKNAME_KEY = "nickname";
	public static final String UPDATE_BUDDY_SCENARIO_KEY = "scenario";
	public static final String UPDATE_BUDDY_TOP_KEY = "top";
	public static final String UPDATE_BUDDY_MUTE_KEY = "mute";

	public UpdateBuddyReq(QdUserInfo info) {
		super(100007, null, null, null, null);
		mJid = info.jid;
		// The alias, not the nickname field, becomes the nickname sent. The ints copied here
		// default to 0 in QdUserInfo, so they are then always sent.
		mNickname = info.alias;
		mPinId = info.pin_ids;
		mScenario = info.scenario;
		mTop = info.top;
		mMute = info.mute;
	}

	/**
	 * Leaves pin id null and the ints at -1, so only the nickname goes out. new
	 * UpdateBuddyReq("u1", "Al") sends one pair, and a null nickname sends an empty list.
	 */
	public UpdateBuddyReq(String uid, String nickname) {
		super(100007, null, null, null, null);
		mJid = uid;
		mNickname = nickname;
	}

	@Override
	public byte[] encode() {
		qd_update_buddy_req.Builder qdbuilder = new qd_update_buddy_req.Builder().buddy_jid(mJid);
		List<qd_kv> attrs = new ArrayList<qd_kv>();
		if(mNickname != null) {
			attrs.add(new qd_kv.Builder().qd_key(UPDATE_BUDDY_NICKNAME_KEY)
									.qd_value(ByteString.encodeUtf8(mNickname))
									.build());
		}

		if(mPinId != null) {
			attrs.add(new qd_kv.Builder().qd_key(UPDATE_BUDDY_PINID_KEY)
							.qd_value(ByteString.encodeUtf8(mPinId))
							.build());
		}

		// Ints travel as the bytes PacketHeader makes of them, not as text.
		if(mScenario >= 0) {
			attrs.add(new qd_kv.Builder().qd_key(UPDATE_BUDDY_SCENARIO_KEY)
							.qd_value(ByteString.of(new PacketHeader(mScenario).toBytes()))
							.build());
		}

		if(mTop >= 0) {
			attrs.add(new qd_kv.Builder().qd_key(UPDATE_BUDDY_TOP_KEY)
							.qd_value(ByteString.of(new PacketHeader(mTop).toBytes()))
							.build());
		}

		if(mMute >= 0) {
			attrs.add(new qd_kv.Builder().qd_key(UPDATE_BUDDY_MUTE_KEY)
							.qd_value(ByteString.of(new PacketHeader(mMute).toBytes()))
							.build());
		}

		qd_request qdRequest = new qd_request.Builder()
				.qd_update_buddy(qdbuilder.buddy_attributes(attrs).build())
				.build();

		qd_mailer qd = encodeReq(TAG, qdRequest);

		// The mailer is encoded, then encrypted, then length-prefixed. addLen's length counts the
		// encrypted bytes.
		byte[] send = qd.encode();
		byte[] buf = CipherUtil.encrypt(send, RC4Key.getInstance().curKey);
		return addLen(buf);
	}

	@Override
	protected qd_mailer encodeReq(String TAG, qd_request req) {
		qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}
