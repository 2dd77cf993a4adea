/*
 * Gson and Java-serialization model for the music chosen for a story: the picked track id, a
 * nested partner-platform record, and the start and end times of the chosen range. The annotations
 * bind the short JSON keys id, pmi, st and et to readable field names, so a field can be renamed
 * safely but its key cannot change. StoryPublishData reuses PartnerMusicInfo directly when a story
 * is published.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*新的音乐选择返回的数据结构
* */
public class SimpleMusicInfo implements Serializable{
    /*首选的音乐文件的ID*/
    @SerializedName("id")
    public int musicId;
    /*存放的是选择器里的音乐文件信息*/
    @SerializedName("pmi")
    public PartnerMusicInfo partnerMusicInfo;
    /*生成音乐文件时选择的起点时间*/
    @SerializedName("st")
    public long startTime;
    /*生成音乐文件时选择的终止时间*/
    @SerializedName("et")
    public long endTime;



    /**
     * Declared static so Gson can build it without an enclosing SimpleMusicInfo. It must stay
     * Serializable because the outer class holds it in a field that is serialized with it.
     */
    public static class PartnerMusicInfo implements Serializable{
        /*存放音乐的压缩包url地址*/
        @SerializedName("link")
        public String link;
        /*音乐所属平台*/
        @SerializedName("partner")
        public String partner;
        /*音乐文件在所属平台的音乐ID*/
        @SerializedName("partner_music_id")
        public String partnerMusicId;
        /*音乐的歌名*/
        @SerializedName("title")
        public String title;
        /*音乐的歌手*/
        @SerializedName("artist")
        public String artist;
        /*音乐所属的地区*/
        @SerializedName("country")
        public String country;
        /*音乐时长-秒为单位*/
        @SerializedName("duration")
        public int duration;
        /*音乐文件的打包格式*/
        @SerializedName("file_type")
        public String fileType;
        /*音乐的语种*/
        @SerializedName("language")
        public String language;
        /*音乐的封面*/
        @SerializedName("pic")
        public String pic;
        /*音乐的歌词压缩包*/
        @SerializedName("lrc")
        public String lrc;

    }
}
