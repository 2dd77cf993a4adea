/*
 * Gson root for the home feed, holding the stories found under story_list.
 */
package com.lorvelix.components.story.model.net.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryHomeList {

    @SerializedName("story_list")
    public ArrayList<StoryInfo> list;
}
