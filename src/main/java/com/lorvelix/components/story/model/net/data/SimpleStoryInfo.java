/*
 * Reduces a StoryInfo to the few fields needed elsewhere: ids, resource, nickname and local file
 * paths, under Gson keys and Serializable. The static factory builds the copy and never returns
 * null.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简单的story 信息
 */
public class SimpleStoryInfo implements Serializable {

    @SerializedName("jid")
    public String jid;

    @SerializedName("story_id")
    public String storyId;

    /**
     * 资源的url
     */
    @SerializedName("res")
    public String res;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("loc_path")
    public String localPath;

    @SerializedName("loc_thumb")
    public String localThumbnal;


    /**
     * 由StoryInfo生成SimpleStoryInfo
     */
    public static SimpleStoryInfo valueOfStoryInfo(StoryInfo info) {
        SimpleStoryInfo simpleInfo = new SimpleStoryInfo();
        // A null input yields an empty object with every field null, rather than throwing.
        if (info != null) {
            simpleInfo.jid = info.jid;
            simpleInfo.storyId = info.storyId;
            simpleInfo.res = info.res;
            simpleInfo.localPath = info.localResPath == null ? "" : info.localResPath.replaceFirst("file://", "");
            simpleInfo.localThumbnal = info.localThumbPath == null ? "" : info.localThumbPath.replaceFirst("file://", "");
            if (info.userInfo != null) {
                simpleInfo.nickname = info.userInfo.nickname;
            } else {
                // Without user info the jid serves as the display name, so nickname is null only
                // when jid is null.
                simpleInfo.nickname = info.jid;
            }
        }
        return simpleInfo;
    }
}
