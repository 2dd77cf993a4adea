/*
 * Decodes a get-user response out of a mailer into public profile fields. The constructor passes
 * the mailer to the superclass and reads the result code. It then walks the user attribute list
 * once, matching each key by exact string. Each value is stored either as UTF-8 text or as an
 * integer read through BoolParser. Keys with no match are only logged, so an attribute not handled
 * here is dropped and decoding still finishes. A key that appears twice overwrites its earlier
 * value, and a field whose key never appears keeps its default: null for String and Integer, 0 or
 * false for primitives.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.codec.parser.BoolParser;

import java.io.Serializable;
import java.util.List;

import qd.protocol.messages.QdMailer$qd_get_user_res;
import qd.protocol.messages.QdMailer$qd_mailer;
import qd.protocol.messages.QdMessage$qd_kv;

public class GetUserResp extends MsgResp implements Serializable {
	private static final long serialVersionUID = -366879569057722666L;
	/**
	 * Result code copied from the get-user payload before any attribute is read.
	 */
	public int ret;
	public String mGender;
	public String mBirthday;
	public String mNickname;
	public String mAvatar;
	public String mEmail;
	public String mPlatform;
	public String mAppVersion;
	public String mDeviceId;
	public String mDeviceType;
	public String mDeviceToken;
	public String mJid;
	public String mPhone;
	/**
	 * The boxed Integer fields (mVip, mShowPreview, mState) stay null when their key is absent, so
	 * a missing attribute can be told apart from a value of 0.
	 */
	public Integer mVip;
	public Integer mShowPreview;
	public String mLables;
	public String mBio;
	public String mMood;
	public String mVocation;
	public String mCompany;
	public String mEducation;
	public String mHometown;
	public String mPosition;
	public String mBackground;
	public String mRelationship;
	public String mVcr;
	public boolean mIsBuddy = false;
	public int mComContact;
	public int mDiamond;
	public int mStar;
	public Integer mState;
	public int mMute;

	public GetUserResp(QdMailer$qd_mailer mailer) {
		super(mailer);
		QdMailer$qd_get_user_res getUser = mailer.getResponseSet().getQdGetUser();
		ret = getUser.getQdResult();
		List<QdMessage$qd_kv> keys = getUser.getUserAttributesList();
		// List order matters only when a key repeats, because the later entry replaces the earlier
		// one.
		for (int j = 0; j < keys.size(); j++) {
			QdMessage$qd_kv key = keys.get(j);
			if ("gender".equals(key.getQdKey())) {
				mGender = key.getQdValue().toStringUtf8();
			} else if ("birthday".equals(key.getQdKey())) {
				mBirthday = key.getQdValue().toStringUtf8();
			} else if ("nickname".equals(key.getQdKey())) {
				mNickname = key.getQdValue().toStringUtf8();
			} else if ("avatar".equals(key.getQdKey())) {
				mAvatar = key.getQdValue().toStringUtf8();
			} else if ("email".equals(key.getQdKey())) {
				mEmail = key.getQdValue().toStringUtf8();
			} else if ("platform".equals(key.getQdKey())) {
				mPlatform = key.getQdValue().toStringUtf8();
			} else if ("app_version".equals(key.getQdKey())) {
				mAppVersion = key.getQdValue().toStringUtf8();
			} else if ("device_id".equals(key.getQdKey())) {
				mDeviceId = key.getQdValue().toStringUtf8();
			} else if ("device_type".equals(key.getQdKey())) {
				mDeviceType = key.getQdValue().toStringUtf8();
			} else if ("device_token".equals(key.getQdKey())) {
				mDeviceToken = key.getQdValue().toStringUtf8();
			} else if ("jid".equals(key.getQdKey())) {
				mJid = key.getQdValue().toStringUtf8();
			} else if ("cellphone".equals(key.getQdKey())) {
				mPhone = key.getQdValue().toStringUtf8();
			} else if ("vip".equals(key.getQdKey())) {
				mVip = BoolParser.parseInt(key.getQdValue());
			} else if ("show_preview".equals(key.getQdKey())) {
				// show_preview is decoded only when the value is exactly 4 bytes, using a fresh
				// BoolParser that parses from offset 0. A 1-byte or empty value skips parsing and
				// sets mShowPreview to 1.
				if(key.getQdValue().toByteArray().length == 4){
					BoolParser showPreviewParser = new BoolParser();
					showPreviewParser.parse(key.getQdValue().toByteArray(), 0);
					mShowPreview = showPreviewParser.getValue();
				} else {
					mShowPreview = 1;
				}
				
			} else if ("is_buddy".equals(key.getQdKey())) {
				// True only for a strictly positive parsed integer, so both 0 and negative values
				// give false.
				mIsBuddy = BoolParser.parseInt(key.getQdValue())>0;
			}
			else if ("relationship".equals(key.getQdKey())) {
				mRelationship = key.getQdValue().toStringUtf8();
			}else if ("labels".equals(key.getQdKey())) {
				mLables = key.getQdValue().toStringUtf8();
			}
			
			else if ("bio".equals(key.getQdKey())) {
				mBio = key.getQdValue().toStringUtf8();
			}
			else if ("mood".equals(key.getQdKey())) {
				mMood = key.getQdValue().toStringUtf8();
			}
			else if ("vocation".equals(key.getQdKey())) {
				mVocation = key.getQdValue().toStringUtf8();
			}
			else if ("company".equals(key.getQdKey())) {
				mCompany = key.getQdValue().toStringUtf8();
			}
			else if ("education".equals(key.getQdKey())) {
				mEducation = key.getQdValue().toStringUtf8();
			}
			else if ("hometown".equals(key.getQdKey())) {
				mHometown = key.getQdValue().toStringUtf8();
			}
			
			else if ("position".equals(key.getQdKey())) {
				mPosition = key.getQdValue().toStringUtf8();
			}
			
			else if ("common_contact".equals(key.getQdKey())) {
				mComContact = BoolParser.parseInt(key.getQdValue());
			}
			else if ("background".equals(key.getQdKey())) {
				mBackground = key.getQdValue().toStringUtf8();
			}
			else if("diamond".equals(key.getQdKey())){
				mDiamond = BoolParser.parseInt(key.getQdValue());
			}
			
			else if ("state".equals(key.getQdKey())) {
				mState = BoolParser.parseInt(key.getQdValue());
			}
			else if ("vcr".equals(key.getQdKey())) {
				mVcr = key.getQdValue().toStringUtf8();
			}
			else if("mute".equals(key.getQdKey())){
				mMute = BoolParser.parseInt(key.getQdValue());
			}
			else if("star".equals(key.getQdKey())){
				mStar = BoolParser.parseInt(key.getQdValue());
			}
			else {
				// An unrecognised key is logged with its key and value, and the loop moves on to
				// the next attribute.
				Logger.print(TAG, "unparse kv [ key:"+key.getQdKey()+",value:"+key.getQdValue());
			}
		}
	}

	/**
	 * Log tag for unmatched attributes; as a static field it is set before any constructor runs.
	 */
	private static final String TAG = "GetUserResp";
}
