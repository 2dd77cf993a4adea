/*
 * Converts story data between the StoryInfo model and a flat message form made of strings. The
 * constructor copies fields, maps the media kind to a "1", "2" or "3" code and serializes the
 * channels into a JSON array string. tranferToStoryInfo reverses this, rebuilding the channels and
 * the user info. The two directions are not exact inverses: localRes is copied in one direction
 * only, and channels marked notTag are dropped.
 */
package com.lorvelix.entity;

import android.text.TextUtils;

import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.utils.JsonUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryMsg {
    //消息类型 1 图片 2 视频 3 gif
    public static final String TYPE_IMAGE = "1";
    public static final String TYPE_VIDEO = "2";
    public static final String TYPE_GIF = "3";

    public String url;
    public String thumb;

    public String localRes;
    public String localThumb;

    //1图片 2视频 3 gif
    public String type;

    public String storyid;

    public String time;

    public String jid;

    public String channel;
    public String nickname;
    public String gender;
    public String avatar;

    public StoryMsg(StoryInfo storyInfo) {
        this.url = storyInfo.res;
        this.thumb = storyInfo.thumbnail;
        // The GIF check comes first, so a GIF takes priority over storyInfo.type; otherwise type 1
        // means video and any other value means image.
        if (storyInfo.isGif()) {
            this.type = TYPE_GIF;
        } else if (storyInfo.type == 1) {
            this.type = TYPE_VIDEO;
        } else {
            this.type = TYPE_IMAGE;
        }

        this.storyid = storyInfo.storyId;
        this.time = storyInfo.ctime;
        this.jid = storyInfo.jid;

        // storyInfo.userInfo must be non-null here, or the constructor throws a
        // NullPointerException.
        this.nickname = storyInfo.userInfo.nickname;
        this.gender = storyInfo.userInfo.gender;
        this.avatar = storyInfo.userInfo.avatar;

        this.localRes = storyInfo.localResPath;

        // A null channels list leaves channel null, while an empty list gives the string "[]".
        if (storyInfo.channels != null) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < storyInfo.channels.size(); i++) {
                StoryChannel storyChannel = storyInfo.channels.get(i);
                // Channels with notTag equal to 1 are skipped and never reach the JSON array.
                if(storyChannel.notTag == 1){//接着处理后边的数据
                    continue;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("id", storyChannel.channelId);
                    object.put("title", storyChannel.title);
                    object.put("intro", storyChannel.intro);
                    object.put("coverURL", storyChannel.channelPic);
                    object.put("iconURL", storyChannel.channelIcon);
                    object.put("channel_type", storyChannel.channelType);
                    object.put("url", storyChannel.url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
            // The keys written here are the ones read back in tranferToStoryInfo, so both places
            // must change together.
            this.channel = NBSJSONArrayInstrumentation.toString(array);
        }
    }


    public StoryInfo tranferToStoryInfo() {
        StoryInfo storyInfo = new StoryInfo();
        storyInfo.storyId = this.storyid;
        storyInfo.res = this.url;
        storyInfo.thumbnail = this.thumb;
        storyInfo.ctime = this.time;
        storyInfo.jid = this.jid;
        //图片本来是0
        if (TYPE_IMAGE.equals(type)) {
            storyInfo.type = 0;
        } else if (TYPE_VIDEO.equals(type)) {
            storyInfo.type = 1;
        } else if (TYPE_GIF.equals(type)) {
            storyInfo.type = 0;
            storyInfo.extType = "gif";
        }

        // A null or empty channel string leaves channels unset.
        if (!TextUtils.isEmpty(channel)) {
            JSONArray array = JsonUtil.parseArray(channel);
            if (array != null) {
                List<StoryChannel> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is expected to be a JSON object, because the optString
                    // calls below are made on the result.
                    JSONObject object = array.optJSONObject(i);
                    StoryChannel storyChannel = new StoryChannel();

                    // optString returns an empty string for a missing key, so absent fields come
                    // back as "" rather than null.
                    storyChannel.channelId = object.optString("id");
                    storyChannel.title = object.optString("title");
                    storyChannel.intro = object.optString("intro");
                    storyChannel.channelIcon = object.optString("iconURL");
                    storyChannel.channelPic = object.optString("coverURL");
                    storyChannel.channelType = object.optString("channel_type");
                    storyChannel.url = object.optString("url");
                    list.add(storyChannel);
                }
                storyInfo.channels = list;
            }
        }

        // A new user info is built from the flat fields, and its jid is the same as the story jid.
        ComponentUserInfo userInfo = new ComponentUserInfo();
        userInfo.jid = jid;
        userInfo.nickname = nickname;
        userInfo.gender = gender;
        userInfo.avatar = avatar;
        storyInfo.userInfo = userInfo;
        return storyInfo;
    }
}
