/*
 * Carries one image or media item between Android components as a Parcelable. Its fields serve
 * chat messages, public and private albums, avatars, chat backgrounds and logos, and the from
 * field takes one of the FROM_ constants. writeToParcel and CREATOR must handle the fields in the
 * same order and with the same types, so a new field has to be added at the same position in both.
 */
package com.lorvelix.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FinalPage implements Parcelable {
//	pub album 公开相册
//	private album 个人相册
//	动态的头像
//	聊天背景
//	标识符logo
	public static final int FROM_PUB_ALBUM = 1;
	public static final int FROM_PRI_ALBUM = 2;
	public static final int FROM_AVATAR = 3;
	public static final int FROM_CHATBG = 4;
	public static final int FROM_LOGO=5;
	// chat msg use
	public int isMySelf;
	public long msgRid;
	public int mode;
	public String jid;
	
	public long id;
//		阅后即焚
	public int readDestory;
	public int mailType;
	public String url;
	
//	动态数据
	public String gid;
	public int albumMode;
	public int from;
	public int isThum;
	public int isPrivate;
	public int avatatId;
	
	public String thumbUrl;
	public String jsonStr;
	public String jsonStr1;
	public int isComment;
	public int enableComment;//是否允许评论

	public void setId(long id) {
		this.id = id;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}

	public void setIsMySelf(int isMySelf) {
		this.isMySelf = isMySelf;
	}

	public void setAlbumMode(int albumMode) {
		this.albumMode = albumMode;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isMySelf);
		// A null jsonStr is replaced by an empty string on this object itself before it is
		// written, so after parceling both the sender and the receiver hold "" rather than null.
		if(jsonStr == null){
			jsonStr = "";
		}
		dest.writeString(jsonStr);
		dest.writeInt(mailType);
		dest.writeInt(mode);
		dest.writeLong(msgRid);
		// The other strings are written as they are; Parcel.writeString accepts null, and
		// readString gives null back.
		dest.writeString(url);
		dest.writeInt(albumMode);
		dest.writeLong(id);
		dest.writeInt(readDestory);
		dest.writeString(jid);
		dest.writeString(gid);
		dest.writeString(jsonStr1);
		dest.writeString(thumbUrl);
		dest.writeInt(isComment);
		dest.writeInt(from);
		dest.writeInt(isThum);
		dest.writeInt(isPrivate);
		dest.writeInt(avatatId);
		dest.writeInt(enableComment);
	}

	/**
	 * Rebuilds an item by reading values in exactly the order they were written; reading one field
	 * out of order would shift every field after it.
	 */
	public static final Parcelable.Creator<FinalPage> CREATOR = new Parcelable.Creator<FinalPage>() {
		@Override
		public FinalPage createFromParcel(Parcel source) {
			FinalPage item = new FinalPage();
			item.isMySelf = source.readInt();
			item.jsonStr = source.readString();
			item.mailType = source.readInt();
			item.mode = source.readInt();
			item.msgRid = source.readLong();
			item.url = source.readString();
			item.albumMode = source.readInt();
			item.id = source.readLong();
			item.readDestory = source.readInt();
			item.jid = source.readString();
			item.gid = source.readString();
			item.jsonStr1 = source.readString();
			item.thumbUrl = source.readString();
			item.isComment = source.readInt();
			item.from = source.readInt();
			item.isThum = source.readInt();
			item.isPrivate = source.readInt();
			item.avatatId = source.readInt();
			item.enableComment = source.readInt();
			return item;
		}

		@Override
		public FinalPage[] newArray(int size) {
			return new FinalPage[size];
		}
	};

}
