/*
 * Gson model of the page areas block: the user's own story, two story lists, and three lists of
 * jump entries for banners, columns and hot channels.
 */
package com.lorvelix.components.story.model.net.data;

import com.lorvelix.story.item.ItemData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryPageAreasEntity {


    @SerializedName("my_story")
    public MyStoryInfo myStory;

    @SerializedName("story_list")
    public List<StoryInfo> storyList;

    @SerializedName("banner_list")
    public List<StoryJumpEntity> bannerList;

    @SerializedName("column_list")
    public List<StoryJumpEntity> columnList;

    @SerializedName("hot_story_list")
    public List<StoryInfo> hotStoryList;

    @SerializedName("hot_channel_list")
    public List<StoryJumpEntity> hotChannelList;


    /**
     * Wraps a whole banner list as one ItemData, so the banners can fill a single slot in an item
     * list.
     */
    public static class StoryBannerListInfo implements ItemData {

        public List<StoryJumpEntity> mBannerList;

    }


}
