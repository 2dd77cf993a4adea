/*
 * Parses the JSON body of a stored notify message into user, story and comment details, and links
 * the parsed object back to the message it came from. Gson maps each JSON key named in a
 * SerializedName annotation onto the matching field.
 */
package com.lorvelix.components.story.model.data;

import com.lorvelix.components.common.db.data.BaseNotifyMsg;
import com.lorvelix.components.common.db.data.BaseNotifyMsgWarper;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoryNotifyMsg extends BaseNotifyMsgWarper implements Serializable {

    @SerializedName("userinfo")
    public ComponentUserInfo userInfo;

    @SerializedName("storyinfo")
    public StoryInfo storyInfo;

    @SerializedName("commentinfo")
    public CommentInfo commentInfo;

    public class CommentInfo implements Serializable{

        @SerializedName("commentid")
        public int id;

        @SerializedName("comment")
        public String commentContent;

        /**
         * With no SerializedName annotation, Gson reads this field from a JSON key spelled exactly
         * auditStat.
         */
        public int auditStat;
    }

    public static StoryNotifyMsg fromBaseNotifyMsg(BaseNotifyMsg mMsg,Gson gson){
        StoryNotifyMsg storyMsg = null;
        if(mMsg != null){
            try {
                gson=new Gson();
                storyMsg = gson.fromJson(mMsg.msg_body, StoryNotifyMsg.class);
            }catch (Exception e){
                // Any parse failure is only printed, so the method returns null instead of
                // throwing.
                e.printStackTrace();
            }
        }
        if(storyMsg != null){
            storyMsg.mMsg = mMsg;
        }
        return storyMsg;
    }
}
