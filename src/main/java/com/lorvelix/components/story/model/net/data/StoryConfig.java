/*
 * Gson model of the story config block that StoryDiscoveryInfo and StoryIndexV3Info both hold
 * under their config key.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryConfig{

    @SerializedName("all_channel_switch")
    public int allChannelSwitch;

    @SerializedName("show_order")
    public List<String> showOrder;

    @SerializedName("channel_index_url")
    public String channel_index_url;
}
