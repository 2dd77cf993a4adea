/*
 * Builds an encrypted profile-update request. Each constructor fills one group of optional fields
 * and passes message type 100003 to the base class. encode turns every field that was set into a
 * key/value attribute and puts the list into an update-user message inside a request. It then
 * wraps that request in a mailer through encodeReq, serializes it, encrypts the bytes with
 * ByteCipher under the current RC4Key key and returns what addLen makes of them. Fields left unset
 * never reach the wire, so one instance updates only the attributes its constructor was given.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.codec.value.BoolParser;
import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer$qd_mailer;
import qd.protocol.messages.QdMailer$qd_request;
import qd.protocol.messages.QdMailer$qd_update_user_req;
import qd.protocol.messages.QdMessage$qd_kv;

public class UpdateUserReq extends MsgReq {
	private static final String TAG = UpdateUserReq.class.getSimpleName();
	/**
	 * Every string field uses null to mean not sent. A constructor that does not take a field
	 * leaves it null, and passing null for a field it does take has the same effect.
	 */
	private String mNick = null;
	private String mGender = null;
	private String mAvatar = null;
	private String mBirthday = null;
    private String mMood = null; //心情
	private String mBio = null; //个人简述
	private String mRelaShip = null; //关系
	private String mVocation = null; //行业
	private String mCompany = null; //公司
	private String mEducation = null; //教育经历
	private String mHometown = null; //故乡
	private String mBgUrl = null; // 背景图片url
    private int mShowPreview = -1;//show_preview flag, not sent when negative
	private int mMute = -1;//mute flag, not sent when negative
    private String mVcr = null;
    private String mLabels = null;

	/**
	 * Sets nickname, gender, avatar and birthday only; all other attributes stay unset.
	 */
	public UpdateUserReq(String nick, String gender, String avatar,
			String birthday) {
        super(100003, null, null, null, null);
		this.mNick = nick;
		this.mGender = gender;
		this.mAvatar = avatar;
		this.mBirthday = birthday;
	}

	/**
	 * Covers the wider profile but not gender, labels, background, vcr or the two flags, so those
	 * are left out of this request.
	 */
	public UpdateUserReq(String nick, String avatar, String mood, String birthday,
			String bio, String relationship, String vocation,
			String company, String education, String hometown) {
		super(100003, null, null, null, null);
		this.mNick = nick;
		this.mAvatar = avatar;
		this.mBirthday = birthday;
		this.mMood = mood;
		this.mBio = bio;
		this.mRelaShip = relationship;
		this.mVocation = vocation;
		this.mCompany = company;
		this.mEducation = education;
		this.mHometown = hometown;
	}

    /**
     * Sends only labels and background; the bgUrl value goes out under the key background.
     */
    public UpdateUserReq(String labels, String bgUrl) {
        super(100003, null, null, null, null);
        this.mLabels = labels;
        this.mBgUrl = bgUrl;
    }

	public UpdateUserReq(String vcr) {
		super(100003, null, null, null, null);
		this.mVcr = vcr;
	}

	/**
	 * Sends only the two flags. A negative argument drops that flag, so UpdateUserReq(1, -1)
	 * encodes show_preview alone.
	 */
	public UpdateUserReq(int showPreview, int mute){
		super(100003, null, null, null, null);
		this.mShowPreview = showPreview;
		this.mMute = mute;
	}

	@Override
	public byte[] encode() {
		// Attributes are appended in the order of the checks below, from nickname, labels and
		// gender down to mute, whichever constructor was used.
		List<QdMessage$qd_kv> attr = new ArrayList<QdMessage$qd_kv>();
		if (mNick != null) {
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("nickname");
			// String values are carried as UTF-8 bytes. An empty string is not null, so it is
			// still sent.
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mNick));
			attr.add(kvBuilder.build());
		}
		if (mLabels != null) {
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("labels");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mLabels));
			attr.add(kvBuilder.build());
		}
		if (mGender != null) {
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("gender");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mGender));
			attr.add(kvBuilder.build());
		}
		if (mAvatar != null) {
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("avatar");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mAvatar));
			attr.add(kvBuilder.build());
		}
		if (mBirthday != null) {
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("birthday");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mBirthday));
			attr.add(kvBuilder.build());
		}
		if (mMood != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("mood");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mMood));
			attr.add(kvBuilder.build());
		}
		if (mBio != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("bio");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mBio));
			attr.add(kvBuilder.build());
		}
		if (mRelaShip != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("relationship");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mRelaShip));
			attr.add(kvBuilder.build());
		}
		if (mVocation != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("vocation");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mVocation));
			attr.add(kvBuilder.build());
		}
		if (mCompany != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("company");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mCompany));
			attr.add(kvBuilder.build());
		}
		if (mEducation != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("education");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mEducation));
			attr.add(kvBuilder.build());
		}
		if (mHometown != null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("hometown");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mHometown));
			attr.add(kvBuilder.build());
		}
		if(mBgUrl!=null){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("background");
			kvBuilder.setQdValue(ByteString.copyFromUtf8(mBgUrl));
			attr.add(kvBuilder.build());
		}

        if (mVcr != null) {
            QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
            kvBuilder.setQdKey("vcr");
            kvBuilder.setQdValue(ByteString.copyFromUtf8(mVcr));
            attr.add(kvBuilder.build());
        }

		// Zero counts as set and only a negative value is skipped. The int is turned into bytes by
		// BoolParser rather than sent as text.
		if(mShowPreview >= 0){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("show_preview");
			kvBuilder.setQdValue(ByteString.copyFrom(new BoolParser(mShowPreview).toBytes()));
			attr.add(kvBuilder.build());
		}
		if(mMute >= 0){
			QdMessage$qd_kv.Builder kvBuilder = QdMessage$qd_kv.newBuilder();
			kvBuilder.setQdKey("mute");
			kvBuilder.setQdValue(ByteString.copyFrom(new BoolParser(mMute).toBytes()));
			attr.add(kvBuilder.build());
		}

		// If nothing was set, the attribute list is empty and an update message with no attributes
		// is still built and sent.
		QdMailer$qd_update_user_req.Builder updateUserBuilder = QdMailer$qd_update_user_req
				.newBuilder();
		updateUserBuilder.addAllUserAttributes(attr);

		QdMailer$qd_request.Builder builder = QdMailer$qd_request.newBuilder();
		builder.setQdUpdateUser(updateUserBuilder.build());
        // encodeReq adds the mailer header around the request before serializing, so the
        // encryption below covers the whole envelope.
        byte[] msg =  encodeReq(TAG, builder.build()).toByteArray();
        // The key is read from the RC4Key singleton at encode time, not when the object was built,
        // so encoding after a key change uses the new key.
        byte[] enMsg = ByteCipher.encrypt(msg , RC4Key.getInstance().curKey);
		return addLen(enMsg);
	}

	/**
	 * Composes the mailer from the header fields inherited from the base request together with the
	 * request body. It logs the mailer's text form through dumpReqStr unless the message type is
	 * 100019.
	 */
	@Override
	protected QdMailer$qd_mailer encodeReq(String tag, QdMailer$qd_request reqBody) {
		QdMailer$qd_mailer mailer = Protocol.composeQdMailer(this.serialId, reqBody,
				this.msgType, this.senderId, this.senderType, this.receiverId,
				this.receiverType, serviceId);
		if (msgType != 100019) {
			dumpReqStr(tag, mailer.toString());
		}
		return mailer;
	}

}
