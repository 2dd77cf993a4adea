/*
 * Records one video: its path, thumbnail, group id, filter id, update time, channels, and locked
 * and mute flags, with selected held only in memory. Channel ids use the same comma-joined string
 * and cached array as in VideoGroup.
 */
package com.lorvelix.db.bean;

import android.text.TextUtils;

import com.lorvelix.common.db.annotate.EADBField;
import com.lorvelix.common.db.base.BaseBean;

import java.io.Serializable;

/**
 * 视频信息
 */

public class VideoInfo extends BaseBean implements Serializable {

    public static final String TABLE_NAME = VideoInfo.class.getSimpleName();

    /**
     * serialVersionUID : -5586755030904191764
     */
    private static final long serialVersionUID = -5586755030904191764L;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String path;
    @EADBField(type = EADBField.EADBFieldType.Text)
    public String thumbPath;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long groupId;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public int filterId;
    @EADBField(type = EADBField.EADBFieldType.Integer)
    public long update_time;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public String channelIds;

    @EADBField(type = EADBField.EADBFieldType.Text)
    public boolean locked;

    @EADBField(type=EADBField.EADBFieldType.Text)
    public boolean isMute;

    /**
     * Filled lazily by getChannelIds or directly by setChannelIds, and it has no EADBField
     * annotation.
     */
    private String[] channels;

    /**
     * Unlike locked, it is not annotated, and only the accessors below touch it.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String[] getChannelIds() {
        if(channels==null){
            if(!TextUtils.isEmpty(channelIds)){
                channels = channelIds.split(",");
            }
        }
        return channels;
    }

    /**
     * Joins the ids with commas and drops the last one, so ["7","9"] becomes "7,9". A null or
     * empty array sets channelIds to null, while the cached array keeps whatever was passed.
     */
    public void setChannelIds(String[] channels) {
        this.channels = channels;
        if(channels!=null&&channels.length>0){
            StringBuilder builder = new StringBuilder();
            for(int i=0;i<channels.length;i++){
                builder.append(channels[i]);
                builder.append(",");
            }
            this.channelIds = builder.substring(0, builder.length() - 1);
        }else{
            this.channelIds=null;
        }
    }
}
