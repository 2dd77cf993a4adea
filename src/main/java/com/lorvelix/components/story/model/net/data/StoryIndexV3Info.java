/*
 * Gson root for the story index response: config and page areas as in StoryDiscoveryInfo, plus two
 * ad slots.
 */
package com.lorvelix.components.story.model.net.data;

import com.lorvelix.story.item.ItemData;
import com.google.gson.annotations.SerializedName;

public class StoryIndexV3Info {

    @SerializedName("config")
    public StoryConfig config;

    @SerializedName("page_areas")
    public StoryPageAreasEntity pageAreas;

    @SerializedName("ad_index_1")
    public StoryADIndex adIndex1;

    @SerializedName("ad_index_2")
    public StoryADIndex adIndex2;


    /**
     * Implements ItemData so an ad slot can sit in the same item list as stories. It carries only
     * the impression URL and the click URL.
     */
    public static class StoryADIndex implements ItemData {

        @SerializedName("show_url")
        public String showUrl;

        @SerializedName("click_url")
        public String clickUrl;

    }


}
