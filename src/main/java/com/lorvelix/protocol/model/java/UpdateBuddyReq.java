/*
 * Updates a buddy's attributes. encode() turns each field that is set into a key/value pair in
 * qd_update_buddy_req, always in the order nickname, pin_ids, scenario, top, mute. The mailer is
 * composed under message type 100007, RC4-encrypted and length-prefixed. Strings are sent as UTF-8
 * bytes, and the three int flags go through BoolParser.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.data.codec.BoolParser;
import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;
import com.google.protobuf.ByteString;

import qd.protocol.messages.QdMailer;
import qd.protocol.messages.QdMessage;

public class UpdateBuddyReq extends MsgReq {
	private static final String TAG = UpdateBuddyReq.class.getSimpleName();
	private String mJid;
	private String mNickname;
	private String mPinId;
	/**
	 * The int flags use -1 to mean "not set"; in that case encode() leaves the attribute out.
	 */
	private int mScenario = -1;
	private int mTop = -1;
	private int mMute = -1;

	public static final String UPDATE_BUDDY_PINID_KEY = "pin_ids";
	public static final String UPDATE_BUDDY_NICKNAME_KEY = "nickname";
	public static final String UPDATE_BUDDY_SCENARIO_KEY = "scenario";
	public static final String UPDATE_BUDDY_TOP_KEY = "top";
	public static final String UPDATE_BUDDY_MUTE_KEY = "mute";

	/**
	 * Copies every attribute from the UserInfo, so a negative flag there still means "omit".
	 */
	public UpdateBuddyReq(UserInfo info) {
		super(100007, null, null, null, null);
		mJid = info.jid;
		mNickname = info.alias;
		mPinId = info.pin_ids;
		mScenario = info.scenario;
		mTop = info.top;
		mMute = info.mute;
	}

	/**
	 * Only the nickname is set here. The other fields keep null or -1, so the request carries just
	 * the nickname pair; if nickname is also null, it carries no attributes.
	 */
	public UpdateBuddyReq(String uid, String nickname) {
		super(100007, null, null, null, null);
		mJid = uid;
		mNickname = nickname;
	}

	@Override
	public byte[] encode() {
		// mJid must be non-null, because the generated protobuf setter rejects null.
		QdMailer.qd_update_buddy_req.Builder qdbuilder = QdMailer.qd_update_buddy_req.newBuilder().setBuddyJid(mJid);
		if(mNickname != null) {
			qdbuilder.addBuddyAttributes(QdMessage.qd_kv.newBuilder().setQdKey(UPDATE_BUDDY_NICKNAME_KEY)
									.setQdValue(ByteString.copyFromUtf8(mNickname))
									.build());
		}

		if(mPinId != null) {
			qdbuilder.addBuddyAttributes(QdMessage.qd_kv.newBuilder().setQdKey(UPDATE_BUDDY_PINID_KEY)
							.setQdValue(ByteString.copyFromUtf8(mPinId))
							.build());
		}

		// The check is >= 0, so a flag of 0 is sent. For example, scenario 0, top 1 and mute -1
		// send scenario and top and leave out mute.
		if(mScenario >= 0) {
			qdbuilder.addBuddyAttributes(QdMessage.qd_kv.newBuilder().setQdKey(UPDATE_BUDDY_SCENARIO_KEY)
							.setQdValue(ByteString.copyFrom(new BoolParser(mScenario).toBytes()))
							.build());
		}

		if(mTop >= 0) {
			qdbuilder.addBuddyAttributes(QdMessage.qd_kv.newBuilder().setQdKey(UPDATE_BUDDY_TOP_KEY)
							.setQdValue(ByteString.copyFrom(new BoolParser(mTop).toBytes()))
							.build());
		}

		if(mMute >= 0) {
			qdbuilder.addBuddyAttributes(QdMessage.qd_kv.newBuilder().setQdKey(UPDATE_BUDDY_MUTE_KEY)
							.setQdValue(ByteString.copyFrom(new BoolParser(mMute).toBytes()))
							.build());
		}

		QdMailer.qd_request qdRequest = QdMailer.qd_request.newBuilder()
				.setQdUpdateBuddy(qdbuilder)
				.build();

		QdMailer.qd_mailer qd = encodeReq(TAG, qdRequest);

		byte[] send = qd.toByteArray();
		// The mailer is encrypted first and the length prefix is added afterwards, so the prefix
		// covers the ciphertext.
		byte[] buf = ByteCipher.encrypt(send, RC4Key.getInstance().curKey);
		return addLen(buf);
	}

	@Override
	protected QdMailer.qd_mailer encodeReq(String TAG, QdMailer.qd_request req) {
		QdMailer.qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
				senderType, receiverId, receiverType, serviceId);
		if (msgType != 100019){
			dumpReqStr(TAG, qdmailer.toString());
		}
		return qdmailer;
	}
}
