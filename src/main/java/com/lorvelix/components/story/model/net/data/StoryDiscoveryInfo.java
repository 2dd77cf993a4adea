/*
 * Gson root for the discovery response, pairing the shared config block with its page areas.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

public class StoryDiscoveryInfo {

    @SerializedName("config")
    public StoryConfig config;

    @SerializedName("page_areas")
    public StoryPageAreasEntity pageAreas;

}
