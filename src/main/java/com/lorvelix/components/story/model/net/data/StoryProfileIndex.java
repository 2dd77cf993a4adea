/*
 * Gson root of a profile's story index: a view-permission int, a count read from goodnum, and the
 * stories.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryProfileIndex {

    @SerializedName("allow_view")
    public int allowView;

    @SerializedName("goodnum")
    public int gooNum;

    @SerializedName("story_list")
    public List<StoryInfo> list;
}
