/*
 * Describes a group of videos tied to a source, with its title, artist, thumbnail, count and
 * channels. Channel ids are kept as one comma-joined string, with a parsed array cached beside it.
 * infoStr holds the Gson JSON of either a SimpleMusicInfo or a SimpleStoryInfo, chosen by type.
 * The getters parse infoStr once and cache the result. The setters act only when type already
 * matches, and then fill source_id (plus title and thumb for stories) before writing the JSON
 * back.
 */
package com.lorvelix.db.bean;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;
import com.lorvelix.components.story.model.net.data.SimpleMusicInfo;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 视频分组
 */

public class VideoGroup extends BaseBean implements Serializable {

    /**
     * serialVersionUID : -2684631048791933558
     */
    private static final long serialVersionUID = -2684631048791933558L;

    public static final String TABLE_NAME = VideoGroup.class.getSimpleName();

    /**
     * type decides how infoStr is read: getMusicInfo parses it for TYPE_MUSIC_VIDEO and
     * getStoryInfo for TYPE_STORY_TOGETHER, while with TYPE_OTHER neither getter parses it.
     */
    public static final int TYPE_OTHER=0;
    public static final int TYPE_MUSIC_VIDEO=1; //配音

    public static final int TYPE_STORY_TOGETHER=2; //合拍

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String title;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String artist;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String thumb;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String source_path;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int source_id;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int type;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int count;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long update_time;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String channelIds;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String infoStr;
    private String[] channels;

    /**
     * Splits once and caches the array, so a later direct write to channelIds is not picked up.
     * String.split drops trailing empty strings, so "a,b," gives ["a","b"]; a null or empty string
     * gives null.
     */
    public String[] getChannelIds() {
        if(channels==null){
            if(!TextUtils.isEmpty(channelIds)){
                channels = channelIds.split(",");
            }
        }
        return channels;
    }

    public void setChannelIds(String[] channels) {
        this.channels = channels;
        if(channels!=null&&channels.length>0){
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<channels.length;i++){
                builder.append(channels[i]);
                builder.append(",");
            }
            // Drops the final comma: ["a","b"] builds "a,b," and stores "a,b".
            this.channelIds = builder.substring(0, builder.length() - 1);
        }else{
            this.channelIds=null;
        }
    }

    private SimpleMusicInfo musicInfo;

    public SimpleMusicInfo getMusicInfo() {
        if(type == TYPE_MUSIC_VIDEO&&!TextUtils.isEmpty(infoStr)){
            if(musicInfo==null){
                // This parsed object keeps being returned even if type or infoStr changes later.
                musicInfo = new Gson().fromJson(infoStr,SimpleMusicInfo.class);
            }
        }
        return musicInfo;
    }

    public void setMusicInfo(SimpleMusicInfo musicInfo) {
        if(this.type==TYPE_MUSIC_VIDEO&&musicInfo!=this.musicInfo){
            this.musicInfo = musicInfo;
            this.source_id = musicInfo.musicId;
            this.infoStr = new Gson().toJson(musicInfo);
        }
    }

    private SimpleStoryInfo storyInfo;

    public SimpleStoryInfo getStoryInfo() {
        if(type==TYPE_STORY_TOGETHER&&!TextUtils.isEmpty(infoStr)){
            if(storyInfo==null){
                storyInfo = new Gson().fromJson(infoStr,SimpleStoryInfo.class);
            }
        }
        return storyInfo;
    }

    public void setStoryInfo(SimpleStoryInfo storyInfo) {
        if(this.type==TYPE_STORY_TOGETHER){
            this.storyInfo=storyInfo;
            // Integer.parseInt throws NumberFormatException for a non-numeric storyId; by then
            // storyInfo is assigned, but source_id, title, thumb and infoStr are still unchanged.
            this.source_id = Integer.parseInt(storyInfo.storyId);
            this.title="和"+storyInfo.nickname+"的合拍";
            this.thumb=TextUtils.isEmpty(storyInfo.localThumbnal)?"":storyInfo.localThumbnal.replace("file://","");

            this.infoStr = new Gson().toJson(storyInfo);
        }
    }
}
