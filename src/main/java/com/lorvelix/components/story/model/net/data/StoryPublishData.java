/*
 * Gson body for a story being published: media type and resource, thumbnail, duration, target
 * channels by id and by name, an optional splice source, and the chosen music. The music start and
 * stop seconds are sent as strings. partnerMusicInfo reuses the nested type from SimpleMusicInfo.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryPublishData{

    @SerializedName("ext_type")
    public String extType;

    @SerializedName("type")
    public int type;

    @SerializedName("res")
    public String res;

    @SerializedName("thumbnail")
    public String thumbnail;


    @SerializedName("duration")
    public int duration;


    @SerializedName("channels")
    public List<String> channels;

    @SerializedName("channels_name")
    public List<String> channelNames;

    /**
     * story splice feature
     */
    @SerializedName("splice_jid")
    public String splice_jid;
    @SerializedName("splice_res")
    public String splice_res;

    @SerializedName("music_id")
    public String music_id;

    /**
     * 音频开始的秒数
     */

    @SerializedName("music_start_sec")
    public String music_start_sec;

    /**
     * 音频结束的秒数
     */
    @SerializedName("music_stop_sec")
    public String music_stop_sec;

    @SerializedName("partner_music_info")
    public SimpleMusicInfo.PartnerMusicInfo partnerMusicInfo;


}
