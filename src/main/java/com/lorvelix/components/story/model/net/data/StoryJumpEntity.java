/*
 * Gson model of a tappable entry that names a destination through gotoType, gotoData and gotoBauth
 * and shows an icon whose icon_type says whether it animates. StoryPageAreasEntity uses it for
 * banners, columns and hot channels. It implements ItemData so entries can sit in item lists.
 */
package com.lorvelix.components.story.model.net.data;

import com.lorvelix.story.item.ItemData;
import com.google.gson.annotations.SerializedName;

public class StoryJumpEntity implements ItemData {

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @SerializedName("icon_type")
    public String icon_type;


    @SerializedName("intro")
    public String intro;

    @SerializedName("yaml_data")
    public JumpYamlData yamlData;

    @SerializedName("rid")
    public String rid;


    @SerializedName("goto_type")
    public String gotoType;


    @SerializedName("goto_data")
    public String gotoData;


    @SerializedName("goto_bauth")
    public String gotoBauth;

    public boolean isFake;



    /**
     * True only for an icon_type of exactly "gif". A null type gives false.
     */
    public boolean isGifIcon(){
        return "gif".equals(icon_type);
    }


    public static class JumpYamlData{

        @SerializedName("channel_pic")
        public String channelPic;

        // 频道类型
        @SerializedName("goto_channel_type")
        public String goto_channel_type;
    }


}
