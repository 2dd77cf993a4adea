/*
 * Describes one story channel that moves three ways: Gson maps it from JSON keys, Parcelable
 * passes it between Android components, and the static toGson/fromGson pair turns it into a JSON
 * string and back. Identity rests on channelId alone, so two instances with the same id but
 * different titles or counts are equal and hash alike. StoryInfo keeps a list of these and reads
 * channelType and channelId to detect filter and music channels.
 */
package com.lorvelix.components.story.model.net.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.io.Serializable;
import java.lang.reflect.Type;

public class StoryChannel implements Parcelable, Serializable {

    /**
     * Fixed so that serialized channels still load after the class changes. Altering it makes
     * stored instances fail to deserialize.
     */
    private static final long serialVersionUID = 3379647855500551208L;


    public StoryChannel() {
    }

    @SerializedName("channel_id")

    public String channelId;

    @SerializedName("channel_type")

    public String channelType;

    @SerializedName("title")
    public String title;

    @SerializedName("intro")
    public String intro;

    /**
     * storynum, goodnum and viewnum are kept as the strings delivered, so callers must parse them
     * before doing arithmetic.
     */
    @SerializedName("storynum")
    public String storynum;

    @SerializedName("goodnum")
    public String goodnum;

    @SerializedName("viewnum")
    public String viewnum;

    @SerializedName("channel_pic")
    public String channelPic;

    @SerializedName("channel_icon")
    public String channelIcon;

    /**
     * Set only through Gson. Because it is an int, a missing key yields 0.
     */
    @SerializedName("not_tag")
    public int notTag;

    @SerializedName("url")
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract: the Parcel constructor must read the same fields in
        // exactly this order, or values land in the wrong fields.
        dest.writeString(this.channelId);
        dest.writeString(this.channelType);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.storynum);
        dest.writeString(this.goodnum);
        dest.writeString(this.viewnum);
        dest.writeString(this.channelPic);
        dest.writeString(this.channelIcon);

    }

    /**
     * Mirrors writeToParcel field for field. Add any new parceled field at the same position in
     * both methods.
     */
    protected StoryChannel(Parcel in) {
        this.channelId = in.readString();
        this.channelType = in.readString();
        this.title = in.readString();
        this.intro = in.readString();
        this.storynum = in.readString();
        this.goodnum = in.readString();
        this.viewnum = in.readString();
        this.channelPic = in.readString();
        this.channelIcon = in.readString();

    }

    /**
     * Required by the Parcelable contract. StoryInfo passes it to createTypedArrayList to rebuild
     * its channel list.
     */
    public static final Creator<StoryChannel> CREATOR = new Creator<StoryChannel>() {
        @Override
        public StoryChannel createFromParcel(Parcel source) {
            return new StoryChannel(source);
        }

        @Override
        public StoryChannel[] newArray(int size) {
            return new StoryChannel[size];
        }
    };


    /**
     * Serializes every non-transient field, including notTag and url, through the instrumentation
     * wrapper around Gson.
     */
    public static String toGson(StoryChannel channel) {
        Gson gson = new Gson();
        return NBSGsonInstrumentation.toJson(gson, channel);
    }

    /**
     * Returns null instead of throwing when parsing fails, so callers must null-check the result.
     */
    public static StoryChannel fromGson(String gsonStr){
        StoryChannel channel = null;
        // The anonymous TypeToken subclass captures the StoryChannel type for the Gson call.
        Type type = new TypeToken<StoryChannel>() {
        }.getType();
        try{
            Gson gson = new Gson();
            channel = (StoryChannel) NBSGsonInstrumentation.fromJson(gson, gsonStr, type);
        }catch(Exception e){
        }
        return channel;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only channelId contributes, matching equals. A null id hashes to 31 (31 * 1 + 0).
        result = prime * result + ((channelId == null) ? 0 : channelId.hashCode());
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
        StoryChannel other = (StoryChannel) obj;
        // Two channels with null ids are equal. A null id and a non-null id are not.
        if (channelId == null) {
            if (other.channelId != null)
                return false;
        } else if (!channelId.equals(other.channelId))
            return false;
        return true;
    }


}
