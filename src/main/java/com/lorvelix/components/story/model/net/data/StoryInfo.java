/*
 * Central story record. Gson fills it from JSON keys, Parcelable and Serializable carry it between
 * components, and fields without annotations, such as yaml_data, intro and localResPath, map under
 * their own names. The type helpers classify media from type and extType, and the yaml_data
 * helpers read ad flags. The channel helpers scan channels and parse each channelType through
 * getChannelType. Equality and hashing use storyId alone. Transient fields hold playback and list
 * state that both Java serialization and Gson skip.
 */
package com.lorvelix.components.story.model.net.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.utils.Logger;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoryInfo implements Parcelable, ItemData, Serializable {

    /**
     * Fixed so that stored stories still deserialize after the class changes. Altering it breaks
     * loading of existing instances.
     */
    private static final long serialVersionUID = -7214327242147426591L;

    @SerializedName("story_id")
    public String storyId;

    @SerializedName("jid")
    public String jid;

    @SerializedName("school_id")
    public String schoolId;

    /**
     * 资源的url
     */
    @SerializedName("res")
    public String res;

    @SerializedName("goodnum")
    public int goodnum;

    @SerializedName("commentnum")

    public String commentnum;

    @SerializedName("audit_stat")
    public String auditStat;

    @SerializedName("ctime")
    public String ctime;

    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * Media kind: 0 is a still image or GIF and 1 is video, as the isGif, isPhoto and isVideo
     * helpers read it. Any other value matches none of them.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("ext_type")
    public String extType;

    @SerializedName("my_good_value")
    public int myGoodValue;

    @SerializedName("user_info")
    public ComponentUserInfo userInfo;

    @SerializedName("lng")
    public String lng;

    @SerializedName("lat")
    public String lat;

    @SerializedName("location")
    public String location;

    @SerializedName("viewnum")
    public String viewnum;

    @SerializedName("webp")
    public String webp;

    @SerializedName("channels")
    public List<StoryChannel> channels;

    @SerializedName("duration")
    public int duration;

    //视频中获取yaml_data 标记是否 是广告
    public StoryYamlData yaml_data;
    //strory智能摘要信息
    public String intro;
    @SerializedName("splicenum")
    public int splicenum;

    @SerializedName("music_url")
    public String music_url;

    /**
     * Kept as a string id, unlike SimpleMusicInfo.musicId, which is an int.
     */
    @SerializedName("music_id")
    public String musicId;
    /**
     * Has no JSON name annotation, so Gson maps it under the key intro1.
     */
    public StoryIntro intro1;

    //只在本地临时使用内存
    public transient boolean isPlaying;
    /**
     * Transient like isPlaying, so it resets to false whenever Gson or Java deserialization
     * rebuilds the object. It is also not written to the parcel.
     */
    public transient boolean isDownloading;
    public transient boolean isPrised;

    /*视频预加载功能数据容器*/
    public String localResPath;
    /*视频预加载功能预缓存的地址*/
    public String proxyPath;
    /*预加载列表的一个序号存放*/
    public transient int idx;
    public String localThumbPath;

    public StoryNotifyMsg mMsg;
    /**
     * Transient, unlike mMsg, so it is null after any deserialization.
     */
    public transient StoryDetail mDetail;

    public long msg_id;
    /**
     * 逻辑删除
     */
    public boolean isDeleted;
    /**
     * 来自snapshot
     */
    public boolean isSnapShot;
    public Snapshot snapshot;


    public boolean isGif() {
        // Requires type 0 and an extType of exactly "gif". The comparison is case-sensitive, so
        // "GIF" does not match.
        return (this.type == 0) && !TextUtils.isEmpty(this.extType) && this.extType.equals("gif");
    }

    public boolean isVideo() {
        return (this.type == 1);
    }

    /**
     * Excludes GIFs, so for type 0 exactly one of isGif and isPhoto is true.
     */
    public boolean isPhoto() {
        return (this.type == 0) && !isGif();
    }

    /**
     * Counts as an ad only when yaml_data exists and its is_ad string equals "1". Comparing from
     * the literal side keeps a null is_ad from throwing.
     */
    public boolean isAd() {
        return yaml_data != null && "1".equals(yaml_data.is_ad);
    }
    public boolean isPlayAfterStory() {
        return yaml_data != null && "1".equals(yaml_data.isPlayAfterStory);
    }
    /**
     * Returns null when there is no yaml_data, as getTipsText does.
     */
    public String getHeadIcon(){
        return yaml_data != null ? yaml_data.head_icon : null;
    }

    //广告取出广告提醒
    public String getTipsText(){
        return yaml_data != null ? yaml_data.tips_text : null;
    }

    // 动态滤镜
    public boolean isPlayFilter(){
        // With no channels there is no filter, so the loop below runs only on a non-empty list.
        if (channels == null || channels.isEmpty()) {
            return false;
        }
        // Stops at the first channel whose parsed type is 2 or 3; both count as filter channels.
        // An unparseable type counts as 0 and is skipped.
        for (StoryChannel channel : channels) {
            int type = getChannelType(channel);
            if (type == 2) {
                return true;
            }
            if (type == 3) {
                Logger.log("WTEST", "type == 3");
                return true;
            }
        }
        return false;
    }
    /**
     * Reports which filter type applies: the type of the first channel parsed as 2 or 3, or 0 if
     * none. For channels typed 4, 3, 2 it returns 3.
     */
    public int getPlayFilterType() {
        if (channels == null || channels.isEmpty()) {
            return 0;
        }
        for (StoryChannel channel : channels) {
            int type = getChannelType(channel);
            if (type == 2 || type == 3) {
                return type;
            }
        }
        return 0;
    }
    /**
     * True if any channel's type parses to 4.
     */
    public boolean isHasMusicChannel(){
        if (channels == null || channels.isEmpty()) {
            return false;
        }
        for (StoryChannel channel : channels) {
            int type = getChannelType(channel);
            if (type == 4){
                Logger.log("WTEST", "type == 4");
                return true;
            }
        }
        return false;
    }
    /**
     * Turns a channel's type string into an int and returns 0 for null, blank or non-numeric
     * values. A null channel also gives 0, because the NullPointerException is caught as well. For
     * example "2" gives 2 and "abc" gives 0.
     */
    public int getChannelType(StoryChannel channel) {
        try {
            int type = Integer.parseInt(channel.channelType);
            return type;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns the id of the first channel whose type string is exactly "2" or "3", or -1 if there
     * is none. Unlike getChannelType it compares raw strings, so a type of "02" is not matched
     * here although it parses to 2 in the other helpers.
     */
    public int getPlayFilterId(){
        if(channels == null || channels.isEmpty()){
            return -1;
        }
        for(StoryChannel channel : channels){
            if("2".equals(channel.channelType) || "3".equals(channel.channelType)){
                try {
                    int id = Integer.parseInt(channel.channelId);
                    return id;
                }catch (Exception e){
                    // A non-numeric id on the first matching channel ends the search with -1.
                    // Later channels are not checked.
                    return -1;
                }
            }
        }
        return -1;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash depends only on storyId, consistent with equals. A null id hashes to 31.
        result = prime * result + ((storyId == null) ? 0 : storyId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StoryInfo other = (StoryInfo) obj;
        // Two stories with null ids compare equal.
        if (storyId == null) {
            if (other.storyId != null)
                return false;
        } else if (!storyId.equals(other.storyId))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists most fields for logging. Transient fields and several others, such as webp,
        // splicenum and musicId, are left out.
        return "StoryInfo [storyId=" + storyId + ", jid=" + jid + ", schoolId=" + schoolId + ", res=" + res
                + ", goodnum=" + goodnum + ", commentnum=" + commentnum + ", auditStat=" + auditStat + ", ctime=" + ctime
                + ", thumbnail=" + thumbnail + ", type=" + type + ", extType=" + extType + ", myGoodValue=" + myGoodValue
                + ", userInfo=" + userInfo + ", lng=" + lng + ", lat=" + lat + ", location=" + location + ", viewnum="
                + viewnum + ", channels=" + channels + ", duration=" + duration + ", yaml_data=" + yaml_data + ", intro="
                + intro + ", intro1=" + intro1 + ", music_url=" + music_url + ", localResPath=" + localResPath + ", proxyPath="
                + proxyPath + ", localThumbPath=" + localThumbPath + ", mMsg=" + mMsg + ", msg_id=" + msg_id + ", isDeleted="
                + isDeleted + ", isSnapShot=" + isSnapShot + ", snapshot=" + snapshot + "]";
    }

    public StoryInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the fields from storyId through channels are parceled. The Parcel constructor reads
        // them back in this exact order, so a field added here must be added at the same position
        // there.
        dest.writeString(this.storyId);
        dest.writeString(this.jid);
        dest.writeString(this.schoolId);
        dest.writeString(this.res);
        dest.writeInt(this.goodnum);
        dest.writeString(this.commentnum);
        dest.writeString(this.auditStat);
        dest.writeString(this.ctime);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.type);
        dest.writeString(this.extType);
        dest.writeInt(this.myGoodValue);
        // Passes the same flags on, so the nested user info is written under the same parcel
        // flags.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.lng);
        dest.writeString(this.lat);
        dest.writeString(this.location);
        dest.writeString(this.viewnum);
        dest.writeTypedList(this.channels);
    }

    protected StoryInfo(Parcel in) {
        this.storyId = in.readString();
        this.jid = in.readString();
        this.schoolId = in.readString();
        this.res = in.readString();
        this.goodnum = in.readInt();
        this.commentnum = in.readString();
        this.auditStat = in.readString();
        this.ctime = in.readString();
        this.thumbnail = in.readString();
        this.type = in.readInt();
        this.extType = in.readString();
        this.myGoodValue = in.readInt();
        // Uses ComponentUserInfo's class loader so the nested parcelable can be re-created.
        this.userInfo = in.readParcelable(ComponentUserInfo.class.getClassLoader());
        this.lng = in.readString();
        this.lat = in.readString();
        this.location = in.readString();
        this.viewnum = in.readString();
        // Rebuilds the list written by writeTypedList, creating each element with
        // StoryChannel.CREATOR.
        this.channels = in.createTypedArrayList(StoryChannel.CREATOR);

    }

    public static final Parcelable.Creator<StoryInfo> CREATOR = new Parcelable.Creator<StoryInfo>() {
        @Override
        public StoryInfo createFromParcel(Parcel source) {
            return new StoryInfo(source);
        }

        @Override
        public StoryInfo[] newArray(int size) {
            return new StoryInfo[size];
        }
    };
}
